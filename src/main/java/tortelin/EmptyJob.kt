/*
 * Task that holds no job list and carries only an active flag. toString shows Empty{Active} or
 * Empty{New}.
 */
package tortelin

public class EmptyJob(active: Boolean) : Task {

    private val active: Boolean

    init {
        this.active = active
    }

    public override val isDone: Boolean
        get() = this.active

    public override val result: NodeList?
        get() = null

    public override fun toString(): String {
        val prefix: StringBuilder = StringBuilder().append("Empty")
        val opened: StringBuilder = prefix.append("{")
        // For example, EmptyJob(false) prints Empty{New}.
        val state: String = if (this.active) "Active" else "New"
        return opened.append(state).append('}').toString()
    }

}
