/*
 * The router interfaces ScreenRouter and RouterWrapper implement; they declare no members.
 */
package tortelin

interface ScreenNavigator
interface ResultAwareRouter
