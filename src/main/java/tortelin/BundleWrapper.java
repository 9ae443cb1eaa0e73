/*
 * Parcelable wrapper around a Bundle that gives keyed reads, iteration through
 * BundleWrapperIterator, and typed access to a "value" entry.
 */
package tortelin;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.Iterator;

public final class BundleWrapper extends ParcelableBase implements Iterable<String> {
  public static final Parcelable.Creator<BundleWrapper> CREATOR = new BundleWrapperCreator();

  public final Bundle bundle;

  public BundleWrapper(Bundle bundle) {
    this.bundle = bundle;
  }

  public final Object getObject(String key) {
    return this.bundle.get(key);
  }

  @Override
  public final Iterator<String> iterator() {
    return new BundleWrapperIterator(this);
  }

  /**
   * Bundle.getLong returns 0 for a missing key, so this gives 0L rather than null.
   */
  public final Long asLong() {
    return this.bundle.getLong("value");
  }

  public final Double asDouble() {
    return this.bundle.getDouble("value");
  }

  @Override
  public final String toString() {
    return this.bundle.toString();
  }

  public final String getString(String name) {
    return this.bundle.getString(name);
  }

  /**
   * Copy made with Bundle's copy constructor, so writing to the parcel works from a snapshot.
   */
  public final Bundle copyBundle() {
    return new Bundle(this.bundle);
  }

  @Override
  public final void writeToParcel(Parcel parcel, int flags) {
    // The bundle is written as field 2, between a header opened here and closed by finishHeader at
    // the recorded position.
    int headerPosition = DelegateUtils.beginHeader(parcel, 20293);
    DelegateUtils.writeBundle(parcel, 2, this.copyBundle(), false);
    DelegateUtils.finishHeader(parcel, headerPosition);
  }
}
