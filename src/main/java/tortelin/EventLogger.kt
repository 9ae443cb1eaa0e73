/*
 * Logs every Marker2 event it receives through Logger.tree as one text line.
 */
package tortelin

object EventLogger : Consumer<Marker2> {

    override fun accept(data: Marker2) {
        Logger.tree.log("New event: $data")
    }
}
