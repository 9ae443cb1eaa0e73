/*
 * A presenter tag typed by Box that declares no members beyond those of PresenterTag.
 */
package tortelin

interface ScreenClass<Box> : PresenterTag
