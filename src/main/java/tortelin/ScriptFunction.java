/*
 * The values and functions of a small script engine, as UnmonitoredFunction and
 * InternalPlatformFunctions build on them.
 */
package tortelin;

import android.os.Build;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** A value of the script engine. */
class ScriptValue {
    static final ScriptValue EMPTY = new ScriptValue(null);

    final Object value;

    ScriptValue(Object value) {
        this.value = value;
    }
}

interface ScriptScope {
}

/** A named script function with properties of its own. */
abstract class ScriptFunction extends ScriptValue {
    final String name;
    final Map<String, ScriptValue> properties = new HashMap<>();

    ScriptFunction(String name) {
        super(null);
        this.name = name;
    }

    public abstract ScriptValue call(ScriptScope scope, List<ScriptValue> arguments);
}

final class IsAndroidFunction extends ScriptFunction {
    IsAndroidFunction() {
        super("isAndroid");
    }

    @Override
    public ScriptValue call(ScriptScope scope, List<ScriptValue> arguments) {
        return new ScriptValue(Boolean.TRUE);
    }
}

final class GetVersionFunction extends ScriptFunction {
    GetVersionFunction() {
        super("getVersion");
    }

    @Override
    public ScriptValue call(ScriptScope scope, List<ScriptValue> arguments) {
        return new ScriptValue(Build.VERSION.SDK_INT);
    }
}
