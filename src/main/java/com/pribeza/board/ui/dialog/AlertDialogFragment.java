/*
 * Builds a two-button dialog from a Bundle of four texts. Subclasses pass their texts to the
 * protected static show, which stores them as arguments, keeps the callback in a field and shows
 * the dialog tagged with its class's simple name. onCreateView reads the texts back, and each
 * button dismisses the dialog before calling the callback.
 */
package com.pribeza.board.ui.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.pribeza.board.R;

/**
 * A dialog with a title, a message and two buttons; each button closes it and tells the callback.
 */
public class AlertDialogFragment extends DialogFragment {

    public interface Callback {
        void onPositiveClick();

        void onNegativeClick();
    }

    /**
     * Not part of the arguments, so a dialog the system rebuilds from saved state has no callback,
     * and its buttons then only close it.
     */
    private Callback callback;

    /** Shows a dialog of the given class, which supplies no texts of its own. */
    protected static void show(FragmentManager manager, AlertDialogFragment dialog, String title, String message,
                               String positive, String negative, Callback callback) {
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("message", message);
        args.putString("positive", positive);
        args.putString("negative", negative);
        dialog.setArguments(args);
        dialog.callback = callback;
        dialog.show(manager, dialog.getClass().getSimpleName());
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_alert, container, false);
        Bundle args = requireArguments();
        ((TextView) view.findViewById(R.id.tv_title)).setText(args.getString("title"));
        ((TextView) view.findViewById(R.id.tv_message)).setText(args.getString("message"));
        TextView positive = view.findViewById(R.id.tv_positive);
        positive.setText(args.getString("positive"));
        positive.setOnClickListener(v -> {
            // dismissAllowingStateLoss does not throw when the state has already been saved.
            // Dismissal is requested before the callback runs, so a callback that opens another
            // dialog does so after this one is on its way out.
            dismissAllowingStateLoss();
            if (callback != null) {
                callback.onPositiveClick();
            }
        });
        TextView negative = view.findViewById(R.id.tv_negative);
        negative.setText(args.getString("negative"));
        negative.setOnClickListener(v -> {
            dismissAllowingStateLoss();
            if (callback != null) {
                callback.onNegativeClick();
            }
        });
        return view;
    }
}
