/*
 * Handles bus events from the brand and model picker of one car type: a "no limit" pick, a click
 * on a brand row and a click on a model row. Each handler first compares the event's car type with
 * fragment.carType, so several pickers can share the bus and only the matching one reacts. A brand
 * click loads that brand's series and trims from CarCatalogs into modelAdapter and slides
 * emptyView in; clicking the same brand again while emptyView is shown slides it out. Final picks
 * are posted on BusHolder.mainBus, and brandAdapter's selected key is the state the three handlers
 * share.
 */
package com.telvolin.main.fragment;

import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.telvolin.BusHolder;
import com.telvolin.Logger;
import com.telvolin.R;
import com.telvolin.common.AnimationQueue;
import com.telvolin.main.CarCatalogs;
import com.telvolin.main.args.CarTypeBrandSelectedEvent;
import com.telvolin.main.args.BrandSelectedEvent;
import com.telvolin.main.args.BrandNoLimitPickedEvent;
import com.telvolin.main.model.car.CarManufacturer;
import com.telvolin.main.model.car.CarModel;
import com.telvolin.post.params.BrandItemClickEvent;
import com.telvolin.post.params.ModelItemClickEvent;
import com.squareup.otto.Subscribe;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

class BrandFilterSubscriber {

    final BrandFilterFragment fragment;

    BrandFilterSubscriber(BrandFilterFragment fragment) {
        this.fragment = fragment;
    }

    @Subscribe
    public void onBrandFilterEvent(BrandNoLimitPickedEvent args) {
        // emptyView is hidden for any matching event, even when the brand type is neither BRAND
        // nor MODEL and nothing is posted.
        if (args.getCarType() == fragment.carType) {
            fragment.emptyView.setVisibility(View.GONE);
            BrandFilterFragment.BrandType type = args.getBrandType();
            // BRAND means no brand limit, so both brand and model are posted as null; MODEL keeps
            // the selected brand and drops only the model.
            if (type == BrandFilterFragment.BrandType.BRAND) {
                BusHolder.mainBus.post(CarTypeBrandSelectedEvent.of(fragment.carType, null, null));
            } else if (type == BrandFilterFragment.BrandType.MODEL) {
                BusHolder.mainBus.post(CarTypeBrandSelectedEvent.of(fragment.carType, fragment.brandAdapter.getSelectedKey(), null));
            }
        }
    }

    @Subscribe
    public void onBrandSearchEvent(BrandItemClickEvent args) {
        if (args.getCarType() == fragment.carType) {
            String s = args.getName();
            // A leading "#" is stripped before the name is compared or looked up, so "#X" is
            // treated as "X".
            if (s.startsWith("#")) {
                s = s.substring(1);
            }
            // Clicking the brand that is already selected while emptyView is visible toggles the
            // panel closed. TextUtils.equals also treats two nulls as equal.
            if (fragment.emptyView.getVisibility() == View.VISIBLE && TextUtils.equals(s, fragment.brandAdapter.getSelectedKey())) {
                AnimationQueue animationQueue = new AnimationQueue(fragment.getActivity());
                Animation animation = AnimationUtils.loadAnimation(fragment.getActivity(), R.anim.slide_left_out);
                // HideAnimationListener sets emptyView to GONE as soon as the slide-out starts.
                animationQueue.add(fragment.emptyView, animation, new HideAnimationListener(this));
                animationQueue.start();
            } else {
                // Either a different brand was clicked or the panel is hidden, so the selection is
                // stored first and the model list is rebuilt for it.
                fragment.brandAdapter.setSelectedKey(s);
                fragment.brandAdapter.notifyDataChanged();
                // Each series of the brand is mapped to its trims; a HashMap keeps no order, so
                // the series order returned by getSeries is not carried over.
                Map<CarManufacturer, List<CarModel>> modelRecords = new HashMap<>();
                List<CarManufacturer> manufacturers = CarCatalogs.getSeries(fragment.carType, s);
                for (CarManufacturer manufacturer : manufacturers) {
                    Logger.logDebug("=========productor = " + manufacturer.getManufacturerName());
                    modelRecords.put(manufacturer, CarCatalogs.getTrims(fragment.carType, manufacturer.getManufacturerName()));
                }
                fragment.modelAdapter.setModels(modelRecords);
                // The slide-in runs only when emptyView is not yet visible; if another brand's
                // models were already shown, only the content is swapped.
                if (fragment.emptyView.getVisibility() != View.VISIBLE) {
                    AnimationQueue animationQueue = new AnimationQueue(fragment.getActivity());
                    Animation animation = AnimationUtils.loadAnimation(fragment.getActivity(), R.anim.slide_left_in);
                    animationQueue.add(fragment.emptyView, animation, new ShowAnimationListener(this));
                    animationQueue.start();
                }
            }
        }
    }

    /**
     * The event carries the model as its name and the series as its manufacturer.
     */
    @Subscribe
    public void onBrandConfirmed(ModelItemClickEvent args) {
        // The brand is read from the adapter before the selection is cleared at the end, so the
        // order of these steps matters. The car type is sent as the value getValue returns for the
        // fragment's resources.
        if (args.getCarType() == fragment.carType) {
            String series = args.getManufacturer();
            String model = args.getName();
            String brand = fragment.brandAdapter.getSelectedKey();
            BusHolder.mainBus.post(BrandSelectedEvent.of(brand, model, series, fragment.carType.getValue(fragment.getResources())));
            // Hiding the panel and clearing the selected key means the next brand click always
            // takes the rebuild path rather than the toggle-off path.
            fragment.emptyView.setVisibility(View.GONE);
            fragment.brandAdapter.setSelectedKey((String) null);
        }
    }

}
