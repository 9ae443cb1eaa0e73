/*
 * Base of the app's screens: inflates its layout in its theme, shows messages in a snackbar and
 * finds the screen's toolbar.
 */
package tortelin;

import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.drasaro.tortelin.R;

/**
 * Each subclass passes its layout resource to the constructor and may override getThemeResId,
 * loadingView and onRenderView.
 */
public abstract class HostFragment extends BaseFragment {

    private final int layoutRes;
    private ToggleListener snackbarFactory;

    public HostFragment(@LayoutRes int layoutRes) {
        this.layoutRes = layoutRes;
    }

    /**
     * Builds the SnackbarPresenter on the first call and returns that same instance afterwards.
     */
    public ToggleListener getSnackbarFactory() {
        if (snackbarFactory == null) {
            snackbarFactory = new SnackbarPresenter(this);
        }
        return snackbarFactory;
    }

    public int getThemeResId() {
        return R.style.Theme_TorteLin;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The themed clone applies the theme to this layout only; attachToRoot false leaves
        // attaching the view to the fragment machinery.
        LayoutInflater themed = inflater.cloneInContext(new ContextThemeWrapper(requireContext(), getThemeResId()));
        return themed.inflate(layoutRes, container, false);
    }

    @Nullable
    public Toolbar findToolbar() {
        // Null while the fragment has no view, or when the layout holds no view with the toolbar
        // id.
        View view = getView();
        return view == null ? null : view.findViewById(R.id.toolbar);
    }

    @Nullable
    public View loadingView() {
        // Null by default, meaning no loading view.
        return null;
    }

    public void onRenderView() {
    }
}
