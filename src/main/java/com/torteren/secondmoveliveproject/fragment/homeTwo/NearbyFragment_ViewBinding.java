/*
 * Binds the three views a NearbyFragment uses (a RecyclerView, a SmartRefreshLayout and a
 * StateLayout) from its inflated root view, and nulls them again on unbind. The constructor must
 * run on the fragment's own root view, because each lookup throws if the id is absent or the view
 * has another type.
 */
package com.torteren.secondmoveliveproject.fragment.homeTwo;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torteren.secondmoveliveproject.R;
import com.torteren.secondmoveliveproject.utils.StateLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class NearbyFragment_ViewBinding implements Unbinder {
    private NearbyFragment target;

    public NearbyFragment_ViewBinding(NearbyFragment nearbyFragment, View view) {
        this.target=nearbyFragment;
        nearbyFragment.recy_fujinView=Utils.findRequiredViewAsType(view,R.id.recy_fujinView,"field 'recy_fujinView'",RecyclerView.class);
        nearbyFragment.smartrefreshlayout_nearby=Utils.findRequiredViewAsType(view,R.id.smartrefreshlayout_nearby,"field 'smartrefreshlayout_nearby'",SmartRefreshLayout.class);
        nearbyFragment.stateLayout=Utils.findRequiredViewAsType(view,R.id.state_layout,"field 'stateLayout'",StateLayout.class);
    }

    @Override // butterknife.Unbinder
    public void unbind() {
        NearbyFragment nearbyFragment=this.target;
        // Once target is cleared, a second call finds it null and throws, so each binding object
        // can be unbound only once.
        if (nearbyFragment!=null) {
            this.target=null;
            nearbyFragment.recy_fujinView=null;
            nearbyFragment.smartrefreshlayout_nearby=null;
            nearbyFragment.stateLayout=null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
