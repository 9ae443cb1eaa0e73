/*
 * Parses template JSON with the Moshi instance from TemplatesModule. Items become the subclass
 * that their type field names, and snake_case keys such as default_text and image_name fill the
 * model's fields. A missing required field or an unknown type throws JsonDataException.
 */
package tortelin

import com.drasaro.tortelin.domain.templates.model.Element
import com.drasaro.tortelin.domain.templates.model.Image
import com.drasaro.tortelin.domain.templates.model.Overlay
import com.drasaro.tortelin.domain.templates.model.Template
import com.drasaro.tortelin.domain.templates.model.Text
import com.squareup.moshi.JsonDataException
import org.junit.Assert.assertEquals
import org.junit.Test

class TemplateJsonTest {

    private val adapter = TemplatesModule.moshi().adapter(Template::class.java)

    /**
     * name is raw JSON text, trailing comma included, so a caller can leave the key out entirely.
     */
    private fun template(items: String, name: String = "\"name\": \"T\",") = """
        {"posts": [{"items": [$items]}], "backgroundColor": "#FFFFFF", $name
         "description": "d", "category": "Free"}
    """

    @Test
    fun readsEachItemKindByItsType() {
        val json = template(
            """
            {"type": "image", "x": 1, "y": 2, "width": 3, "height": 4},
            {"type": "text", "font": "Jost-Bold", "size": 40, "color": "#000000", "x": 5, "y": 6,
             "default_text": "Hi", "character_limit": 10, "max_lines": 1, "alignment": "leading",
             "width": 100, "height": 50},
            {"type": "overlay", "x": 0, "y": 0, "width": 10, "height": 10, "image_name": "o.png"},
            {"type": "element", "x": 0, "y": 0, "width": 10, "height": 10, "image_name": "e.png",
             "default_color": "#FF0000"}
            """
        )
        val items = adapter.fromJson(json)!!.posts.single().items

        assertEquals(listOf(Image::class, Text::class, Overlay::class, Element::class), items.map { it::class })
        assertEquals("Hi", (items[1] as Text).defaultText)
        assertEquals("e.png", (items[3] as Element).imageName)
    }

    @Test(expected = JsonDataException::class)
    fun aMissingRequiredFieldIsRefused() {
        // The items list is present but holds nothing; the name key is what is left out.
        adapter.fromJson(template("", name = ""))
    }

    @Test(expected = JsonDataException::class)
    fun anUnknownItemTypeIsRefused() {
        // An unrecognised type value makes the whole parse fail rather than skipping the item.
        adapter.fromJson(template("""{"type": "sticker"}"""))
    }
}
