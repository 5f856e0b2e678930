package com.weather.forecast.channel.accurate.base;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import kotlin.Metadata;

@Metadata(bv = {1, 0, 3}, d1 = "\0\"\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0003\b&\u0018\u00002\u00020\u0001B\u0005\u00a2\u0006\u0002\u0010\u0002J\u0012\u0010\u0003\u001a\u00020\u00042\b\u0010\u0005\u001a\u0004\u0018\u00010\u0006H\u0004J\u0012\u0010\u0007\u001a\u00020\u00042\b\u0010\b\u001a\u0004\u0018\u00010\tH\u0014J\b\u0010\n\u001a\u00020\u0004H\u0016J\u0012\u0010\u000b\u001a\u00020\u00042\b\u0010\u0005\u001a\u0004\u0018\u00010\u0006H\u0004\u00a8\u0006\f", d2 = {"Lcom/weather/forecast/channel/accurate/base/LWContainerActivity;", "Lcom/weather/forecast/channel/accurate/base/LWBaseActivity;", "()V", "addFragment", "", "fragment", "Lcom/weather/forecast/channel/accurate/base/LWBaseFragment;", "onCreate", "savedInstanceState", "Landroid/os/Bundle;", "onPreSetContent", "replaceFragment", "app_release"}, k = 1, mv = {1, 1, 16})
public abstract class LWContainerActivity extends com.weather.forecast.channel.accurate.base.LWBaseActivity {
    private java.util.HashMap _$_findViewCache2;
    
    protected final void replaceFragment(@org.jetbrains.annotations.Nullable()
    com.weather.forecast.channel.accurate.base.LWBaseFragment fragment) {
        if (fragment == null) {
            return;
        }
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.b(com.weather.forecast.channel.accurate.R.id.fragment_container, fragment, fragment.getFragmentTag());
        transaction.h();
    }
    
    protected final void addFragment(@org.jetbrains.annotations.Nullable()
    com.weather.forecast.channel.accurate.base.LWBaseFragment fragment) {
        if (fragment == null) {
            return;
        }
        // Skip when a fragment with the same tag is already attached.
        if (getSupportFragmentManager().findFragmentByTag(fragment.getFragmentTag()) != null) {
            return;
        }
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.a(com.weather.forecast.channel.accurate.R.id.fragment_container, fragment, fragment.getFragmentTag());
        transaction.h();
    }
    
    public void onPreSetContent() {
    }
    
    @java.lang.Override()
    protected void onCreate(@org.jetbrains.annotations.Nullable()
    android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onPreSetContent();
        setContentView(com.weather.forecast.channel.accurate.R.layout.activity_container);
    }
    
    public LWContainerActivity() {
        super();
    }
    
    @java.lang.Override()
    public android.view.View _$_findCachedViewById(int id) {
        if (_$_findViewCache2 == null) {
            _$_findViewCache2 = new java.util.HashMap();
        }
        android.view.View view = (android.view.View) _$_findViewCache2.get(id);
        if (view == null) {
            view = findViewById(id);
            _$_findViewCache2.put(id, view);
        }
        return view;
    }
    
    @java.lang.Override()
    public void _$_clearFindViewByIdCache() {
        java.util.HashMap map = _$_findViewCache2;
        if (map != null) {
            map.clear();
        }
    }
}
