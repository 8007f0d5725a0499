/*
 * Receives its template through its arguments. newInstance puts the MattingBean under "bean", and
 * onViewCreated reads it back to set the title and load the picture into iv_template. Because the
 * template lives in the arguments, a page the system rebuilds shows the same template.
 */
package com.pribeza.board.ui.fragment.matting;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.pribeza.board.R;
import com.pribeza.board.model.matting.MattingBean;

import app.bridge.impl.ImageLoader;

/** One page of the matting preview: the template's picture and title. */
public class MattingPreviewFragment extends Fragment {

    private static final String ARG_BEAN = "bean";

    public static Fragment newInstance(MattingBean bean) {
        MattingPreviewFragment fragment = new MattingPreviewFragment();
        Bundle args = new Bundle();
        args.putParcelable(ARG_BEAN, bean);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_matting_preview, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // requireArguments throws IllegalStateException when the fragment was made without
        // newInstance and has no arguments; a bundle without the key gives null, and the next line
        // then fails.
        MattingBean bean = requireArguments().getParcelable(ARG_BEAN);
        ((TextView) view.findViewById(R.id.tv_matting_title)).setText(bean.title);
        ImageLoader.getInstance().load(getContext(), bean.imgUrl, null, view.findViewById(R.id.iv_template));
    }
}
