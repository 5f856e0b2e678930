package com.weather.forecast.channel.accurate.base;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.List;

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
