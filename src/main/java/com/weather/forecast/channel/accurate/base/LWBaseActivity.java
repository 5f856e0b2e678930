package com.weather.forecast.channel.accurate.base;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import kotlin.Metadata;

import java.util.List;

@Metadata(bv = {1, 0, 3}, d1 = "\0\u001e\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\u0002\n\0\n\u0002\u0010\u000b\n\0\n\u0002\u0018\u0002\n\0\b&\u0018\u00002\u00020\u0001B\u0005\u00a2\u0006\u0002\u0010\u0002J\b\u0010\u0003\u001a\u00020\u0004H\u0016J\u0010\u0010\u0005\u001a\u00020\u00062\u0006\u0010\u0007\u001a\u00020\bH\u0016\u00a8\u0006\t", d2 = {"Lcom/weather/forecast/channel/accurate/base/LWBaseActivity;", "Ldagger/android/support/DaggerAppCompatActivity;", "()V", "onBackPressed", "", "onOptionsItemSelected", "", "item", "Landroid/view/MenuItem;", "app_release"}, k = 1, mv = {1, 1, 16})
public abstract class LWBaseActivity extends dagger.android.support.DaggerAppCompatActivity {
    private java.util.HashMap _$_findViewCache;
    
    @java.lang.Override()
    public boolean onOptionsItemSelected(@org.jetbrains.annotations.NotNull()
    android.view.MenuItem item) {
        try {
            if (item.getItemId() == android.R.id.home
                    || item.getItemId() == com.weather.forecast.channel.accurate.R.id.back) {
                onBackPressed();
                return true;
            }
        } catch (Throwable e) {
            // Any failure here is ignored and the default handling runs.
        }
        return super.onOptionsItemSelected(item);
    }
    
    @java.lang.Override()
    public void onBackPressed() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        List<Fragment> fragments = fragmentManager.getFragments();
        // A visible fragment may consume the back press.
        for (Fragment fragment : fragments) {
            if (fragment.isVisible() && fragment instanceof OnBackPressListener
                    && ((OnBackPressListener) fragment).onBackPressed()) {
                return;
            }
        }
        super.onBackPressed();
    }
    
    public LWBaseActivity() {
        super();
    }
    
    public android.view.View _$_findCachedViewById(int id) {
        if (_$_findViewCache == null) {
            _$_findViewCache = new java.util.HashMap();
        }
        android.view.View view = (android.view.View) _$_findViewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            _$_findViewCache.put(id, view);
        }
        return view;
    }
    
    public void _$_clearFindViewByIdCache() {
        java.util.HashMap map = _$_findViewCache;
        if (map != null) {
            map.clear();
        }
    }
}
