/*
 * The number of parameters a function object takes, as SuspendLambda reports it.
 */
package tortelin

interface FunctionArity {
  val count: Int
}
