package com.bravalia.hindicalender.home;

import android.app.Application;
import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.a;
import androidx.lifecycle.q;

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

import io.reactivex.rxjava3.core.l;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Objects;

/**
 * Holds the home screen data; the private holders are exposed through getters and filled by the
 * fetch methods and callbacks.
 */
public class HomeViewModel extends a implements CalendarRepository.PromotionListener {

    public q<List<BannerData>> bannerData = new q<>();
    public q<HoroscopeResponse> horoscope = new q<>();
    public q<MenuData> menuData = new q<>();
    private io.reactivex.rxjava3.disposables.c panchangDisposable;
    private io.reactivex.rxjava3.disposables.c fastingDisposable;
    private io.reactivex.rxjava3.disposables.c holidayDisposable;
    private io.reactivex.rxjava3.disposables.c chogadiyaDisposable;
    private final q<PromotionResponseData> promotion = new q<>();
    private final q<ArrayList<ChogadiyaItem>> chogadiyaList = new q<>();
    private final q<PanchangBeen> panchang = new q<>();
    private final q<FastingData> fasting = new q<>();
    private final q<HolidayData> holiday = new q<>();
    public LiveData<List<GodModel>> gods;

    public HomeViewModel(Application application) {
        super(application);
        // Loaded once, with the language current at construction; a later language change does not
        // reload it.
        gods = new GodRepository(application).getGods(Utils.getLanguageForServer(0));
    }

    /**
     * Only the first entry is used. A null or empty list posts nothing, so the previous fasting
     * value stays.
     */
    private void onFastingFetched(List fastings) throws Throwable {
        if (fastings != null && fastings.size() > 0) {
            LogUtil.error("homeviewmodel", "fetching fasting data");
            fasting.l((FastingData) fastings.get(0));
        }
    }

    /**
     * Expects the first element to be a list of HolidayData and uses only its first item; an empty
     * outer or inner list posts nothing.
     */
    private void onHolidayFetched(List holidays) throws Throwable {
        if (holidays != null && holidays.size() > 0) {
            if (((List) holidays.get(0)).size() > 0) {
                LogUtil.error("homeviewmodel", "fetched holiday data");
                holiday.l((HolidayData) ((List) holidays.get(0)).get(0));
            }
        }
    }

    private void onPanchangFetched(PanchangBeen book) throws Throwable {
        try {
            panchang.l(book);
        } catch (Exception e) {
            LogUtil.error("homeviewmodel", Objects.requireNonNull(e.getLocalizedMessage()));
            e.printStackTrace();
        }
    }

    private void onChogadiyaFetched(ArrayList list) throws Throwable {
        LogUtil.error("homeviewmodel", "fetched chogadiya data...");
        chogadiyaList.l(list);
    }

    @Override
    public void onPromotionReceived(PromotionResponseData promotionResponseData) {
        // A null response is ignored, so the last promotion stays in place.
        if (promotionResponseData != null) {
            promotion.l(promotionResponseData);
        }
    }

    @Override
    protected void e() {
        super.e();
        // Each field stays null until its fetch runs. A repeated fetch overwrites the field, so
        // only the latest subscription of each kind is disposed here.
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
                bannerData.l(list);
            }
        });
    }

    public LiveData<List<CheckListWithItems>> getCheckLists() {
        // The cutoff is computed when this method runs, so a LiveData kept past that day still
        // uses the earlier cutoff.
        return CalendarApplication.getDatabase().checkListDao().getCheckListsFrom(DateUtils.getResetToStartTime(Calendar.getInstance()));
    }

    public void fetchChogadiya() {
        LogUtil.error("homeviewmodel", "req fetching chogadiya data...");
        chogadiyaDisposable = l.c(CalendarRepository.getInstance().getChogadiya())
                .i(io.reactivex.b0.g.a.a())
                .d(io.reactivex.b0.g.a.a())
                .f(this::onChogadiyaFetched);
    }

    public q<ArrayList<ChogadiyaItem>> getChogadiyaList() {
        return chogadiyaList;
    }

    public void fetchHoroscope(Context context, String sign, String deviceId, String lang, String date) {
        LogUtil.debug("homeviewmodel", "horo daily date " + date);
        HoroscopeRepository.getInstance().fetchDaily(context, sign, deviceId, lang, date, new HoroscopeCallback() {
            @Override
            public void onSuccess(HoroscopeResponse response) {
                horoscope.l(response);
            }

            @Override
            public void onError(String msg) {
                HoroscopeResponse response = new HoroscopeResponse();
                //mock data to handle failures
                response.date = "";
                // Observers receive this fallback as an ordinary value and must tell it apart by
                // its date field.
                horoscope.l(response);
            }
        });
    }

    public void fetchMenuData(Context context) {

        CalendarRepository.getInstance().fetchMenuData(new MenuDataListener() {

            @Override
            public void onMenuDataReceived(MenuData menuData1) {
                menuData.l(menuData1);
            }

            @Override
            public void onFailure(String msg) {
                // The toast uses the context given to this call, which the callback holds until
                // the menu request returns.
                Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    public LiveData<List<EntityEvent>> getEvents() {
        // Same cutoff rule as getCheckLists.
        return CalendarApplication.getDatabase().eventDao().getEventsFrom(DateUtils.getResetToStartTime(Calendar.getInstance()));
    }

    public void fetchFasting() {
        LogUtil.error("homeviewmodel", "req for fetching fasting data");
        // The lookup runs here, on the calling thread, before the stream is built.
        List list = CalendarRepository.getInstance().getFastings(java.util.Calendar.getInstance());
        // A null result is swapped for an empty list, which onFastingFetched ignores.
        fastingDisposable = l.c(list == null ? new ArrayList() : list)
                .i(io.reactivex.b0.g.a.a())
                .d(io.reactivex.b0.g.a.a())
                .f(this::onFastingFetched);
    }

    public q<FastingData> getFasting() {
        return fasting;
    }

    public void fetchHoliday() {
        LogUtil.error("homeviewmodel", "req fetching holiday data");
        List list = CalendarRepository.getInstance().getHolidays(java.util.Calendar.getInstance());
        // Same null handling as fetchFasting; onHolidayFetched ignores the empty list.
        holidayDisposable = l.c(list == null ? new ArrayList() : list)
                .i(io.reactivex.b0.g.a.a())
                .d(io.reactivex.b0.g.a.a())
                .f(this::onHolidayFetched);
    }

    public LiveData<List<EntityHoliday>> getHolidays() {
        return CalendarApplication.getDatabase().holidayDao().getHolidaysFrom(DateUtils.getResetToStartTime(Calendar.getInstance()));
    }

    public q<HolidayData> getHoliday() {
        return holiday;
    }

    public void requestMenuPromotion() {
        Log.e("homeviewmodel", "request for menu promotion data..");
        CalendarRepository.getInstance().fetchMenuPromotion(this);
    }

    q<PromotionResponseData> getPromotion() {
        return promotion;
    }

    public LiveData<List<EntityNotes>> getNotes() {
        return CalendarApplication.getDatabase().notesDao().getNotesFrom(DateUtils.getResetToStartTime(Calendar.getInstance()));
    }

    public q<PanchangBeen> getPanchang() {
        return panchang;
    }

    public void fetchPanchang(Calendar calendar) {
        // getPanchang is called here, on the calling thread, before the stream is built.
        panchangDisposable = l.c(CalendarRepository.getInstance().getPanchang(calendar))
                .i(io.reactivex.b0.g.a.a())
                .d(io.reactivex.b0.g.a.a())
                .f(this::onPanchangFetched);
    }
}
