/*
 * Builds one tutorial page from its arguments. newInstance stores the text and image resource in a
 * Bundle. onCreateView inflates the layout, binds image and text to that view and fills them from
 * the Bundle. inject fills the BaseFragment fields through the app component.
 */
package com.ixvadex.ugotaxi.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixvadex.ugotaxi.AppComponent;
import com.ixvadex.ugotaxi.R;
import com.ixvadex.ugotaxi.data.Injector;

/**
 * One page of the tutorial: an explanation text under its image.
 */
public class HelpFragment extends BaseFragment {

    /**
     * Argument keys; newInstance writes and onCreateView reads the same pair.
     */
    private static final String KEY_TEXT = "key_text";
    private static final String KEY_IMAGE = "key_image";

    @BindView(R.id.help_image)
    ImageView image;
    @BindView(R.id.help_text)
    TextView text;

    /**
     * Both values travel in the arguments, so the page survives being recreated by the pager.
     */
    public static HelpFragment newInstance(String text, int imageRes) {
        Bundle args = new Bundle();
        args.putString(KEY_TEXT, text);
        args.putInt(KEY_IMAGE, imageRes);
        HelpFragment fragment = new HelpFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void inject() {
        Injector.obtain(getActivity().getApplication(), AppComponent.class).inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_help, container, false);
        // Binds against the inflated page view, so image and text belong to this page and not to
        // the activity.
        ButterKnife.bind(this, view);
        // These reads assume the fragment came from newInstance; a fragment built without
        // arguments would have none to read.
        image.setImageResource(getArguments().getInt(KEY_IMAGE));
        text.setText(getArguments().getString(KEY_TEXT));
        return view;
    }
}
