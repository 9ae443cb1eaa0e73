/*
 * Lets a list of ActionItem travel in a Parcel. The creator must read back exactly the layout that
 * writeToParcel produces, item by item, or every later read shifts.
 */
package com.drasaro.tortelin.core.dialogs.actions

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import tortelin.ActionItem

@Keep
data class Actions(val actions: List<ActionItem>) : Parcelable {

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    // Item count first, then every item in order
    parcel.writeInt(actions.size)
    for (action in actions) {
      action.writeToParcel(parcel, 0)
    }
  }

  override fun describeContents(): Int {
    return 0
  }

  class ActionsCreator : Parcelable.Creator<Actions> {

    override fun createFromParcel(parcel: Parcel): Actions {
      var count = parcel.readInt()
      val list = ArrayList<ActionItem>(count)
      // Reads exactly count items, so a count of 3 gives three createFromParcel calls and 0 gives
      // an empty list.
      while (count != 0) {
        list.add(ActionItem.CREATOR.createFromParcel(parcel))
        count--
      }
      return Actions(list)
    }

    override fun newArray(size: Int): Array<Actions?> {
      return arrayOfNulls(size)
    }
  }

  companion object {

    @JvmField
    val CREATOR: Parcelable.Creator<Actions> = ActionsCreator()
  }

}
