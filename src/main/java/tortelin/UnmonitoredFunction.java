/*
 * A script function named "unmonitored" whose call ignores scope and arguments and returns the
 * function object itself.
 */
package tortelin;

import java.util.List;

    public final class UnmonitoredFunction extends ScriptFunction {
        
       public UnmonitoredFunction() {
        super("unmonitored");
        }

        @Override
        public final ScriptValue call(ScriptScope scope, List<ScriptValue> _arguments) {
           return this;
        }
    }
