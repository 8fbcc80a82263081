/*
 * Holds the data behind the home screen, with each kind of data exposed as LiveData that the
 * screen observes. The fetch methods start work and publish the results: panchang, chogadiya,
 * fasting and holiday come from CalendarRepository through RxJava subscriptions, while banners,
 * horoscope, menu and promotion arrive through callbacks. Because the results are published from
 * background or callback threads, every write uses postValue. Checklists, events, holidays and
 * notes are read straight from DAO queries. onCleared disposes the four stored subscriptions.
 */
package com.bravalia.hindicalender.home;

import android.app.Application;
import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.CalendarApplication;
import com.banner.client.BannerCallback;
import com.banner.client.manager.BannerManager;
import com.hindicalendar.banner_lib.model.BannerData;
import com.hindicalender.horoscope_lib.model.HoroscopeResponse;
import com.seltatix.repository.HoroscopeCallback;
import com.seltatix.repository.HoroscopeRepository;
import com.bravalia.hindicalender.Utilis.DateUtils;
import com.bravalia.hindicalender.Utilis.LogUtil;
import com.bravalia.hindicalender.Utilis.Utils;
import com.bravalia.hindicalender.calendar.FastingData;
import com.bravalia.hindicalender.calendar.HolidayData;
import com.bravalia.hindicalender.database.entities.CheckListWithItems;
import com.bravalia.hindicalender.database.entities.EntityEvent;
import com.bravalia.hindicalender.database.entities.EntityHoliday;
import com.bravalia.hindicalender.database.entities.EntityNotes;
import com.bravalia.hindicalender.CalendarRepository;
import com.bravalia.hindicalender.panchang.PanchangBeen;
import com.bravalia.hindicalender.menu.MenuData;
import com.bravalia.hindicalender.menu.MenuDataListener;
import com.bravalia.hindicalender.chogadiya.ChogadiyaItem;
import com.mantra.repository.GodRepository;
import com.promotion_lib.model.PromotionResponseData;
import com.lanmevo.mantra.data.entity.GodModel;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Objects;

public class HomeViewModel extends AndroidViewModel implements CalendarRepository.PromotionListener {

    /**
     * These public fields are written only by the fetch callbacks below; observers read them
     * directly.
     */
    public MutableLiveData<List<BannerData>> bannerData = new MutableLiveData<>();
    public MutableLiveData<HoroscopeResponse> horoscope = new MutableLiveData<>();
    public MutableLiveData<MenuData> menuData = new MutableLiveData<>();
    private Disposable panchangDisposable;
    private Disposable fastingDisposable;
    private Disposable holidayDisposable;
    private Disposable chogadiyaDisposable;
    private final MutableLiveData<PromotionResponseData> promotion = new MutableLiveData<>();
    private final MutableLiveData<ArrayList<ChogadiyaItem>> chogadiyaList = new MutableLiveData<>();
    private final MutableLiveData<PanchangBeen> panchang = new MutableLiveData<>();
    private final MutableLiveData<FastingData> fasting = new MutableLiveData<>();
    private final MutableLiveData<HolidayData> holiday = new MutableLiveData<>();
    /**
     * Loaded once, when the ViewModel is constructed, for the language returned by
     * Utils.getLanguageForServer(0).
     */
    public LiveData<List<GodModel>> gods;

    public HomeViewModel(Application application) {
        super(application);
        gods = new GodRepository(application).getGods(Utils.getLanguageForServer(0));
    }

    /**
     * Only the first element is published, cast to FastingData. An empty list posts nothing, so
     * observers keep whatever value they had before.
     */
    private void onFastingFetched(List fastings) throws Throwable {
        if (fastings != null && fastings.size() > 0) {
            LogUtil.error("homeviewmodel", "fetching fasting data");
            fasting.postValue((FastingData) fastings.get(0));
        }
    }

    /**
     * The list holds lists, and only the first item of the first inner list is published. For
     * example, [[h1, h2], [h3]] posts h1, while [[]] posts nothing.
     */
    private void onHolidayFetched(List holidays) throws Throwable {
        if (holidays != null && holidays.size() > 0) {
            if (((List) holidays.get(0)).size() > 0) {
                LogUtil.error("homeviewmodel", "fetched holiday data");
                holiday.postValue((HolidayData) ((List) holidays.get(0)).get(0));
            }
        }
    }

    /**
     * This runs on an io thread because of observeOn, which is why postValue is used: setValue may
     * only be called on the main thread.
     */
    private void onPanchangFetched(PanchangBeen data) throws Throwable {
        try {
            panchang.postValue(data);
        } catch (Exception e) {
            LogUtil.error("homeviewmodel", Objects.requireNonNull(e.getLocalizedMessage()));
            e.printStackTrace();
        }
    }

    /**
     * The list is posted unfiltered, so observers receive an empty list too.
     */
    private void onChogadiyaFetched(ArrayList list) throws Throwable {
        LogUtil.error("homeviewmodel", "fetched chogadiya data...");
        chogadiyaList.postValue(list);
    }

    @Override
    public void onPromotionReceived(PromotionResponseData promotionResponseData) {
        // A null response is dropped, leaving the previous promotion value in place.
        if (promotionResponseData != null) {
            promotion.postValue(promotionResponseData);
        }
    }

    /**
     * Each check allows for a fetch that was never called. Disposing stops a handler from posting
     * into LiveData after the ViewModel is cleared.
     */
    @Override
    protected void onCleared() {
        super.onCleared();
        if (panchangDisposable != null && !panchangDisposable.isDisposed()) {
            panchangDisposable.dispose();
        }
        if (holidayDisposable != null && !holidayDisposable.isDisposed()) {
            holidayDisposable.dispose();
        }
        if (fastingDisposable != null && !fastingDisposable.isDisposed()) {
            fastingDisposable.dispose();
        }
        if (chogadiyaDisposable != null && !chogadiyaDisposable.isDisposed()) {
            chogadiyaDisposable.dispose();
        }
    }

    /**
     * Only success writes to bannerData, and it posts the whole list. Errors are just logged, so
     * bannerData keeps its last value, or stays unset.
     */
    public void fetchBanners(Context context, String deviceId, String lang) {
        LogUtil.debug("homeviewmodel", "req for banner api");
        Log.e("fetchBannerData", deviceId + " : " + lang);
        BannerManager.getInstance().fetchBanners(context, deviceId, "", lang, new BannerCallback() {
            @Override
            public void onError(String msg) {
                LogUtil.debug("homeviewmodel", msg);
            }

            @Override
            public void onSuccess(List<BannerData> list) {
                LogUtil.debug("homeviewmodel", "res from banner api " + list.size());
                bannerData.postValue(list);
            }
        });
    }

    /**
     * The cutoff is computed when this method is called, and the returned LiveData keeps that
     * cutoff; call again to get a newer one.
     */
    public LiveData<List<CheckListWithItems>> getCheckLists() {
        return CalendarApplication.getDatabase().checkListDao().getCheckListsFrom(DateUtils.getResetToStartTime(Calendar.getInstance()));
    }

    public void fetchChogadiya() {
        LogUtil.error("homeviewmodel", "req fetching chogadiya data...");
        // The repository call runs on the calling thread while the argument to just is evaluated.
        // Only delivery to the handler moves to an io thread. Repeated calls overwrite the field,
        // and onCleared disposes only the subscription stored last.
        chogadiyaDisposable = Observable.just(CalendarRepository.getInstance().getChogadiya())
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(this::onChogadiyaFetched);
    }

    public MutableLiveData<ArrayList<ChogadiyaItem>> getChogadiyaList() {
        return chogadiyaList;
    }

    /**
     * Success and failure both post to horoscope, so one observer covers both outcomes.
     */
    public void fetchHoroscope(Context context, String baseUrl, String apiKey, String lang, String date) {
        LogUtil.debug("homeviewmodel", "horo daily date " + date);
        HoroscopeRepository.getInstance().fetchDaily(context, baseUrl, apiKey, lang, date, new HoroscopeCallback() {
            @Override
            public void onSuccess(HoroscopeResponse response) {
                horoscope.postValue(response);
            }

            @Override
            public void onError(String msg) {
                HoroscopeResponse response = new HoroscopeResponse();
                //mock data to handle failures
                response.date = "";
                horoscope.postValue(response);
            }
        });
    }

    public void fetchMenuData(Context context) {

        // Only success updates menuData; a failure shows the message as a toast with the given
        // context and leaves menuData unchanged.
        CalendarRepository.getInstance().fetchMenuData(new MenuDataListener() {

            @Override
            public void onMenuDataReceived(MenuData data) {
                menuData.postValue(data);
            }

            @Override
            public void onFailure(String msg) {
                Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    public LiveData<List<EntityEvent>> getEvents() {
        return CalendarApplication.getDatabase().eventDao().getEventsFrom(DateUtils.getResetToStartTime(Calendar.getInstance()));
    }

    public void fetchFasting() {
        LogUtil.error("homeviewmodel", "req for fetching fasting data");
        List list = CalendarRepository.getInstance().getFastings(java.util.Calendar.getInstance());
        // A null result is replaced by an empty list because RxJava's just rejects null. For
        // example, null becomes [], reaches onFastingFetched with size 0, and posts nothing.
        fastingDisposable = Observable.just(list == null ? new ArrayList() : list)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(this::onFastingFetched);
    }

    public MutableLiveData<FastingData> getFasting() {
        return fasting;
    }

    public void fetchHoliday() {
        LogUtil.error("homeviewmodel", "req fetching holiday data");
        List list = CalendarRepository.getInstance().getHolidays(java.util.Calendar.getInstance());
        // Same null handling as fetchFasting: a null list becomes [], and onHolidayFetched then
        // posts nothing.
        holidayDisposable = Observable.just(list == null ? new ArrayList() : list)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(this::onHolidayFetched);
    }

    public LiveData<List<EntityHoliday>> getHolidays() {
        return CalendarApplication.getDatabase().holidayDao().getHolidaysFrom(DateUtils.getResetToStartTime(Calendar.getInstance()));
    }

    public MutableLiveData<HolidayData> getHoliday() {
        return holiday;
    }

    /**
     * This ViewModel is itself the PromotionListener, so the result arrives in
     * onPromotionReceived.
     */
    public void requestMenuPromotion() {
        Log.e("homeviewmodel", "request for menu promotion data..");
        CalendarRepository.getInstance().fetchMenuPromotion(this);
    }

    MutableLiveData<PromotionResponseData> getPromotion() {
        return promotion;
    }

    public LiveData<List<EntityNotes>> getNotes() {
        return CalendarApplication.getDatabase().notesDao().getNotesFrom(DateUtils.getResetToStartTime(Calendar.getInstance()));
    }

    public MutableLiveData<PanchangBeen> getPanchang() {
        return panchang;
    }

    /**
     * Computes panchang for the calendar passed in, not for today, on the calling thread. The
     * handler then posts the result from an io thread.
     */
    public void fetchPanchang(Calendar calendar) {
        panchangDisposable = Observable.just(CalendarRepository.getInstance().getPanchang(calendar))
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(this::onPanchangFetched);
    }
}
