/*
 * Lists the four outcomes an operation result can report.
 */
package tortelin

enum class ResultStatus {
    SUCCESS, ERROR, IN_PROGRESS, IDLE;
}
