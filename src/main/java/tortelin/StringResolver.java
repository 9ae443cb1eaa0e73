/*
 * Resolves a string by key, or gives the fallback; NoOpResolver resolves nothing.
 */
package tortelin;

interface StringResolver {
    String resolve(String key, String fallbackValue);
}
