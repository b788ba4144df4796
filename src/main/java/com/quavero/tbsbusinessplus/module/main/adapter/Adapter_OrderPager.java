/*
 * Supplies the order tab pages. The page count follows the title array, and each position builds a
 * fresh instance of one fixed order fragment class.
 */
package com.quavero.tbsbusinessplus.module.main.adapter;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.quavero.tbsbusinessplus.module.order.ui.fragment.Frag_All;
import com.quavero.tbsbusinessplus.module.order.ui.fragment.Frag_NewCheck;
import com.quavero.tbsbusinessplus.module.order.ui.fragment.Frag_NewMeasure;
import com.quavero.tbsbusinessplus.module.order.ui.fragment.Frag_NewSign;
import com.quavero.tbsbusinessplus.module.order.ui.fragment.Frag_NoMeasure;
import com.quavero.tbsbusinessplus.module.order.ui.fragment.Frag_NoSign;
import com.quavero.tbsbusinessplus.module.order.ui.fragment.Frag_Revoke;

public class Adapter_OrderPager  extends FragmentStateAdapter {
    private String[] title;
    public Adapter_OrderPager(Context context, String[] title) {
        // The context must be a FragmentActivity, because it is cast before use.
        super((FragmentActivity) context);
        this.title=title;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // Positions 0 to 6 map to seven fragment classes, and any other position returns null.
        // Every page is covered only when title has at most seven entries.
        switch (position) {
            case 0:
                return new Frag_All();
            case 1:
                return new Frag_NewCheck();
            case 2:
                return new Frag_NoMeasure();
            case 3:
                return new Frag_NewMeasure();
            case 4:
                return new Frag_NewSign();
            case 5:
                return new Frag_NoSign();
            case 6:
                return new Frag_Revoke();
        }
        return null;
    }

    @Override
    public int getItemCount() {
        // Only the array's length is used here.
        return title.length;
    }
}
