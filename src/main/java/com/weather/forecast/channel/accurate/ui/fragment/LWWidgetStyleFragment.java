/*
 * Lists widget styles from a view model scoped to the activity and lets the user add one to the
 * home screen. onViewCreated builds the adapter and its click handler, and onActivityCreated,
 * which runs afterwards, observes the view model's list and passes each update into that adapter.
 * A click asks the launcher to pin the widget when the platform supports it; otherwise it logs an
 * event and opens a preview fragment. A receiver registered in onCreate and unregistered in
 * onDestroy listens for the action carried by the pin callback and answers with a toast and an
 * analytics event.
 */
package com.weather.forecast.channel.accurate.ui.fragment;

import android.app.Activity;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.RequiresApi;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;

import com.weather.forecast.channel.accurate.R;
import com.weather.forecast.channel.accurate.base.LWBaseFragment;
import com.weather.forecast.channel.accurate.model.LWStyleViewModel;
import com.weather.forecast.channel.accurate.model.LWWidgetItem;
import com.weather.forecast.channel.accurate.ui.adapter.LWWidgetStyleAdapter;
import com.weather.forecast.channel.accurate.util.AnalyticsTracker;
import com.weather.forecast.channel.accurate.util.FragmentLauncher;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class LWWidgetStyleFragment extends LWBaseFragment {
	public static final Companion Companion = new Companion();
	/**
	 * Used both for the pin callback intent and for the receiver's filter, and the match in
	 * onReceive depends on the two being the same.
	 */
	private static String actionAddWidget = "ACTION_APP_ADD_WIDGET";
	private static String extraWidgetClazz = "KEY_WIDGET_CLAZZ";
	private final BroadcastReceiver addWidgetReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(@NotNull Context context, @Nullable Intent intent) {
			Intrinsics.checkParameterIsNotNull(context, "context");
			// Only intents with exactly this action are handled; a null intent or any other action
			// is ignored.
			if (intent != null && intent.getAction() != null && Intrinsics.areEqual(intent.getAction(), actionAddWidget)) {
				Toast.makeText(LWWidgetStyleFragment.this.getContext(), R.string.gw, Toast.LENGTH_SHORT).show();
				AnalyticsTracker.INSTANCE.logEvent("应用内添加widget");
			}

		}
	};
	/**
	 * Filled by dependency injection and needed by onActivityCreated, where getFactory() throws if
	 * it is still null.
	 */
	@Inject
	@NotNull
	public ViewModelProvider.Factory factory;
	@NotNull
	public LWStyleViewModel viewModel;
	@NotNull
	public LWWidgetStyleAdapter adapter;
	/**
	 * Maps view ids to views found under the fragment's root; it is created on first use and
	 * emptied in onDestroyView, so cached views never outlive their layout.
	 */
	private HashMap viewCache;

	@Override
	public View findViewCached(int resId) {
		if (this.viewCache == null) {
			this.viewCache = new HashMap();
		}
		// With no root view it returns null without caching; a lookup that finds nothing stores
		// null, so that id is searched again on the next call.
		View view = (View)this.viewCache.get(resId);
		if (view == null) {
			View root = this.getView();
			if (root == null) {
				return null;
			}
			view = root.findViewById(resId);
			this.viewCache.put(resId, view);
		}
		return view;
	}

	/**
	 * The callback broadcast uses request code 0 with FLAG_UPDATE_CURRENT, so all items share one
	 * PendingIntent and each request overwrites its extra with the latest widget class name. The
	 * launcher sends it once the widget has been placed, and no request is made when the fragment
	 * has no context or pinning is unsupported.
	 */
	@RequiresApi(api = Build.VERSION_CODES.O)
	private final void requestPinWidget(LWWidgetItem itemModel) {
		AppWidgetManager appWidgetManager = this.requireContext().getSystemService(AppWidgetManager.class);
		Context context = this.getContext();
		ComponentName widget = context != null ? new ComponentName(context, itemModel.getClazz()) : null;
		if (this.isRequestPinAppWidgetSupported()) {
			Intent intent = new Intent(actionAddWidget);
			intent.putExtra(extraWidgetClazz, itemModel.getClazz().getSimpleName());
			if (widget != null) {
				appWidgetManager.requestPinAppWidget(widget, null, PendingIntent.getBroadcast(this.getContext(), 0, intent, PendingIntent.FLAG_UPDATE_CURRENT));
			}
		}

	}

	/**
	 * Returns false below API 26 and whenever the check throws, for example when requireContext()
	 * is called on a detached fragment, so callers fall back to the preview.
	 */
	private final boolean isRequestPinAppWidgetSupported() {
		boolean supported = false;

		try {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
				AppWidgetManager appWidgetManager = this.requireContext().getSystemService(AppWidgetManager.class);
				Intrinsics.checkExpressionValueIsNotNull(appWidgetManager, "appWidgetManager");
				supported = appWidgetManager.isRequestPinAppWidgetSupported();
			}
		} catch (Exception e) {
		}

		return supported;
	}

	/**
	 * The receiver is registered with the activity, so onDestroy unregisters it from the activity;
	 * a failure here is only printed.
	 */
	private final void registerAddWidgetReceiver() {
		try {
			IntentFilter addWidgetFilter = new IntentFilter(actionAddWidget);
			this.requireActivity().registerReceiver(this.addWidgetReceiver, addWidgetFilter);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Each of these getters throws UninitializedPropertyAccessException while its field is null
	 * instead of returning null.
	 */
	@NotNull
	public final ViewModelProvider.Factory getFactory() {
		ViewModelProvider.Factory factory = this.factory;
		if (factory != null) {
			return factory;
		} else {
			Intrinsics.throwUninitializedPropertyAccessException("factory");
			throw null;
		}
	}

	public final void setFactory(@NotNull ViewModelProvider.Factory factory) {
		Intrinsics.checkParameterIsNotNull(factory, "<set-?>");
		this.factory = factory;
	}

	@NotNull
	public final LWStyleViewModel getViewModel() {
		LWStyleViewModel viewModel = this.viewModel;
		if (viewModel != null) {
			return viewModel;
		} else {
			Intrinsics.throwUninitializedPropertyAccessException("viewModel");
			throw null;
		}
	}

	public final void setViewModel(@NotNull LWStyleViewModel viewModel) {
		Intrinsics.checkParameterIsNotNull(viewModel, "<set-?>");
		this.viewModel = viewModel;
	}

	@NotNull
	public final LWWidgetStyleAdapter getAdapter() {
		LWWidgetStyleAdapter adapter = this.adapter;
		if (adapter != null) {
			return adapter;
		} else {
			Intrinsics.throwUninitializedPropertyAccessException("adapter");
			throw null;
		}
	}

	public final void setAdapter(@NotNull LWWidgetStyleAdapter adapter) {
		Intrinsics.checkParameterIsNotNull(adapter, "<set-?>");
		this.adapter = adapter;
	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Using the activity as owner gives every fragment of that activity that asks for this
		// class the same view model instance.
		this.viewModel = ViewModelProviders.of(this.requireActivity(), this.getFactory()).get(LWStyleViewModel.class);
		// Observing with the view lifecycle stops updates once the view is destroyed; getAdapter()
		// is safe to call because onViewCreated has already set the adapter.
		this.viewModel.getWidgetItemsLiveData().observe(this.getViewLifecycleOwner(), new Observer<List<LWWidgetItem>>() {
			@Override
			public void onChanged(List<LWWidgetItem> list) {
				LWWidgetStyleFragment.this.getAdapter().setItems(list);
			}
		});
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Pairs with the unregister call in onDestroy, so the receiver stays active while the
		// fragment's view is destroyed and recreated.
		this.registerAddWidgetReceiver();
	}

	@Override
	@Nullable
	public View onCreateView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		Intrinsics.checkParameterIsNotNull(inflater, "inflater");
		return inflater.inflate(R.layout.bm, container, false);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();

		// Exceptions are swallowed, for instance IllegalArgumentException when registration failed
		// earlier and the receiver was never registered.
		try {
			Activity activity = this.getActivity();
			if (activity != null) {
				activity.unregisterReceiver(this.addWidgetReceiver);
			}
		} catch (Exception e) {
		}

	}

	@Override
	public void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
		Intrinsics.checkParameterIsNotNull(view, "view");
		super.onViewCreated(view, savedInstanceState);
		LWWidgetStyleAdapter adapter = new LWWidgetStyleAdapter();
		adapter.setOnItemClick(new Function1<LWWidgetItem, Unit>() {
			@Override
			public Unit invoke(@NotNull LWWidgetItem it) {
				Intrinsics.checkParameterIsNotNull(it, "it");
				if (LWWidgetStyleFragment.this.isRequestPinAppWidgetSupported()) {
					// Repeats the API 26 check so that requestPinWidget, which is marked for that
					// level, is only reached there.
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
						LWWidgetStyleFragment.this.requestPinWidget(it);
					}
				} else {
					// Without pin support the click is logged with the item id, and the preview
					// fragment is opened through the parent fragment manager.
					AnalyticsTracker.INSTANCE.trackEvent("添加Widget", "点击widget预览", it.getId());
					FragmentLauncher.INSTANCE.showFragment(WidgetPreviewFragment.class, LWWidgetStyleFragment.this.getParentFragmentManager());
				}
				return Unit.INSTANCE;
			}
		});
		this.adapter = adapter;
		RecyclerView recyclerView = (RecyclerView)this.findViewCached(R.id.recycler_view);
		// Throws if the inflated layout has no view with the recycler_view id.
		Intrinsics.checkExpressionValueIsNotNull(recyclerView, "recycler_view");
		recyclerView.setAdapter(adapter);
		// Each new view brings a new RecyclerView, so each one receives exactly one spacing
		// decoration.
		recyclerView.addItemDecoration(new SpacingItemDecoration());
	}

	@Override
	public void clearViewCache() {
		if (this.viewCache != null) {
			this.viewCache.clear();
		}

	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Drops cached views so the next view instance is looked up again rather than served stale
		// views.
		this.clearViewCache();
	}

	public static final class Companion {
		private Companion() {
		}
	}
}
