package cn.selsafen.celldataking.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base of the tab and page fragments: inflates the layout, binds the views and runs the hooks in
 * the order configFragment, initViews, setListener, loadDatas. configFragment runs once for the
 * fragment, since what it registers is released in onDestroy; the others run for each view, as a
 * ViewPager destroys and rebuilds the views of its pages.
 */
public abstract class BaseFragment extends Fragment {
    protected Context mContext;
    private Unbinder unbinder;
    private boolean configured = false;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getContentView(), container, false);
        unbinder = ButterKnife.bind(this, view);
        if (!configured) {
            configured = true;
            configFragment();
        }
        initViews(view);
        setListener();
        loadDatas();
        return view;
    }

    public abstract int getContentView();

    public void configFragment() {
    }

    protected abstract void initViews(View view);

    protected abstract void setListener();

    protected abstract void loadDatas();

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
