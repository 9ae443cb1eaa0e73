/*
 * Script object named "internal.platform" that carries isAndroid and getVersion as properties.
 * Calling it directly ignores its arguments and yields ScriptValue.EMPTY.
 */
package tortelin;

import java.util.List;

    public final class InternalPlatformFunctions extends ScriptFunction {
        
       public InternalPlatformFunctions() {
        super("internal.platform");
            properties.put("isAndroid", new IsAndroidFunction());
            properties.put("getVersion", new GetVersionFunction());
        }

        @Override
        public final ScriptValue call(ScriptScope scope, List<ScriptValue> _arguments) {
           return ScriptValue.EMPTY;
        }
    }
