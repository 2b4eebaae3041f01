/*
 * Base dialog fragment. The setup aliases all apply a no-title style, onStart stretches the window
 * to full width, and the close aliases all call dismiss.
 */
package base;

import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;

/**
 * The base of the app's dialog screens (reasons, notify me, guest count): shown with
 * show(fragmentManager, tag), closed with one of the close methods.
 */
public abstract class BaseFragment extends DialogFragment {

    /** Called from onCreate: the dialog has no title bar. */
    public void initialize() {
        // Must run before the dialog is created, as in onCreate, because setStyle only takes
        // effect when the Dialog is built.
        setStyle(STYLE_NO_TITLE, 0);
    }

    public void setupBase() {
        initialize();
    }

    public void initState() {
        initialize();
    }

    /** The dialog takes the screen's width: with no title style and no theme it has no minimum width. */
    @Override
    public void onStart() {
        super.onStart();
        // getDialog() is non-null here because onStart runs after the dialog exists; a fragment
        // added without showing a dialog would throw.
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /** Closes this dialog. */
    public void backPressed() {
        // dismiss commits a fragment transaction, so calling it after the state has been saved
        // throws IllegalStateException.
        dismiss();
    }

    public void dismissScreen() {
        dismiss();
    }

    public void closeFragment() {
        dismiss();
    }

    public void closeDialog() {
        dismiss();
    }
}
