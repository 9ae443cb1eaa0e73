/*
 * Contract whose timestamp method returns a Long wrapped in je.
 */
package tortelin

interface LongValueSource {

  fun timestamp(): je<Long>

}
