/*
 * Provides the Moshi that reads the bundled templates, built by TemplateMoshiProvider.
 */
package tortelin

import com.squareup.moshi.Moshi
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
object TemplatesModule {
    @Provides
    @Singleton
    fun moshi(): Moshi = TemplateMoshiProvider(this).get() as Moshi
}
