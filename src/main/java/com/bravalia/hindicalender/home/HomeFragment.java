/*
 * Builds the home tab: a banner pager, today's horoscope, a menu, a promotion, today's panchang,
 * chogadiya, fasting and holiday, and lists of events, holidays, notes and checklists.
 * onCreateView first subscribes each view to a LiveData of a HomeViewModel owned by the activity,
 * then asks that view model to fetch banners, horoscope, menu, promotion, panchang, chogadiya,
 * fasting and holiday. Results reach the views only through those observers. Menu and banner
 * clicks come back through openMenu and onBannerClick.
 */
package com.bravalia.hindicalender.home;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bravalia.hindicalender.Utilis.Utils;
import com.bravalia.hindicalender.calendar.CalendarFragment;
import com.bravalia.hindicalender.chogadiya.ChogadiyaItem;
import com.bravalia.hindicalender.dailyshare.network.ServerConfig;
import com.bravalia.hindicalender.database.entities.CheckListWithItems;
import com.bravalia.hindicalender.database.entities.EntityNotes;
import com.bravalia.hindicalender.kundali.ui.profiles.ProfilesActivity;
import com.bravalia.hindicalender.menu.MenuData;
import com.bravalia.hindicalender.ui.events.EventsActivity;
import com.bravalia.hindicalender.ui.events.EventsAdapter;
import com.bravalia.hindicalender.ui.holiday.HolidayAdapter;
import com.bravalia.hindicalender.ui.holiday.HolidaysActivity;
import com.bravalia.oriyacalender.R;
import com.hindicalendar.banner_lib.model.BannerData;
import com.hindicalender.horoscope_lib.model.HoroscopeData;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/** The home tab: banners, today's horoscope, menu, promotion, today's panchang and the upcoming items. */
public class HomeFragment extends Fragment implements BannerFragment.BannerListener {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        // The view model belongs to the activity, so it and the data it has loaded outlive this
        // fragment's view.
        HomeViewModel viewModel = new ViewModelProvider(requireActivity()).get(HomeViewModel.class);
        // Observing with the view's lifecycle stops updates when the view is destroyed, and a
        // recreated view subscribes afresh without old observers still holding dead views.
        LifecycleOwner owner = getViewLifecycleOwner();
        Context context = requireContext();
        String lang = Utils.getLanguageForServer(0);
        String deviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);

        ViewPager banners = view.findViewById(R.id.banner_pager);
        // Each new banner list replaces the whole adapter, and an empty list gives no pages. The
        // child fragment manager owns the pages because they live inside this fragment, and only
        // the visible page is resumed.
        viewModel.bannerData.observe(owner, list -> banners.setAdapter(new FragmentStatePagerAdapter(getChildFragmentManager(),
                FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public int getCount() {
                return list.size();
            }

            @Override
            public Fragment getItem(int position) {
                BannerData b = list.get(position);
                // Passing this fragment as the listener routes banner clicks to onBannerClick.
                return BannerFragment.newInstance(HomeFragment.this, b.imageUrl, b.title, b.desc, b.link, b.shareable);
            }
        }));
        TextView horoscope = view.findViewById(R.id.horoscope_text);
        viewModel.horoscope.observe(owner, r -> {
            List<String> lines = new ArrayList<>();
            // An empty date, a missing list or a list with no entries shows horoscope_unavailable.
            // Otherwise each rashi gets its own line, so two entries give two lines of name, colon
            // and description.
            if (!r.date.isEmpty() && r.list != null) {
                for (HoroscopeData d : r.list) {
                    lines.add(d.rashiName + ": " + d.rashiDescription);
                }
            }
            horoscope.setText(lines.isEmpty() ? getString(R.string.horoscope_unavailable) : TextUtils.join("\n", lines));
        });
        LinearLayout menu = view.findViewById(R.id.menu_list);
        viewModel.menuData.observe(owner, data -> {
            // Clearing first keeps a redelivered menu from doubling the buttons.
            menu.removeAllViews();
            for (MenuData.Item item : data.items) {
                TextView button = (TextView) inflater.inflate(R.layout.item_menu, menu, false);
                button.setText(item.title);
                button.setOnClickListener(v -> openMenu(item.id));
                menu.addView(button);
            }
        });
        TextView promotion = view.findViewById(R.id.promotion_text);
        // The text becomes visible only once a promotion arrives, with the title and message on
        // two lines.
        viewModel.getPromotion().observe(owner, p -> {
            promotion.setText(p.title + "\n" + p.message);
            promotion.setVisibility(View.VISIBLE);
        });
        TextView panchang = view.findViewById(R.id.panchang_text);
        viewModel.getPanchang().observe(owner, p -> panchang.setText(CalendarFragment.describe(context, p)));
        TextView chogadiya = view.findViewById(R.id.chogadiya_text);
        viewModel.getChogadiyaList().observe(owner, list -> {
            List<String> lines = new ArrayList<>();
            for (ChogadiyaItem c : list) {
                // chogadiya_format takes name, kind, start and end as its first to fourth
                // arguments, one line per period.
                lines.add(getString(R.string.chogadiya_format, c.name, c.kind, c.start, c.end));
            }
            chogadiya.setText(TextUtils.join("\n", lines));
        });
        TextView fasting = view.findViewById(R.id.fasting_text);
        viewModel.getFasting().observe(owner, f -> fasting.setText(f.name));
        TextView holiday = view.findViewById(R.id.holiday_text);
        viewModel.getHoliday().observe(owner, h -> holiday.setText(h.name));

        // Both list adapters get two thirds of the screen width in whole pixels, so 1080 gives 720
        // and 1000 gives 666.
        int width = getResources().getDisplayMetrics().widthPixels * 2 / 3;
        RecyclerView events = horizontal(view, R.id.events_list);
        // A new adapter is built for every list the view model delivers.
        viewModel.getEvents().observe(owner, list -> events.setAdapter(new EventsAdapter(context, list, width)));
        RecyclerView holidays = horizontal(view, R.id.holidays_list);
        viewModel.getHolidays().observe(owner, list -> holidays.setAdapter(new HolidayAdapter(context, list, width)));
        TextView notes = view.findViewById(R.id.notes_text);
        // Notes and checklists show one title per line; an empty list empties the text.
        viewModel.getNotes().observe(owner, list -> {
            List<String> titles = new ArrayList<>();
            for (EntityNotes n : list) {
                titles.add(n.title);
            }
            notes.setText(TextUtils.join("\n", titles));
        });
        TextView checkLists = view.findViewById(R.id.checklists_text);
        viewModel.getCheckLists().observe(owner, list -> {
            List<String> titles = new ArrayList<>();
            for (CheckListWithItems c : list) {
                // A checklist's title comes from its checkList, not from its items.
                titles.add(c.checkList.title);
            }
            checkLists.setText(TextUtils.join("\n", titles));
        });

        viewModel.fetchBanners(context, deviceId, lang);
        // The horoscope is requested for today's date in day-month-year form, with the base URL
        // and key from ServerConfig.
        viewModel.fetchHoroscope(context, ServerConfig.HOROSCOPE_BASE_URL, ServerConfig.HOROSCOPE_API_KEY, lang,
                Utils.getStringByCalendar(Calendar.getInstance(), "dd-MM-yyyy"));
        viewModel.fetchMenuData(context);
        viewModel.requestMenuPromotion();
        viewModel.fetchPanchang(Calendar.getInstance());
        viewModel.fetchChogadiya();
        viewModel.fetchFasting();
        viewModel.fetchHoliday();
        return view;
    }

    private RecyclerView horizontal(View view, int id) {
        RecyclerView list = view.findViewById(id);
        // Horizontal and not reversed; the adapter is set later by the matching observer.
        list.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        return list;
    }

    /**
     * Maps a menu id to a screen: events, holidays and kundali open activities, mantra switches
     * the host pager to its third page, and any other id, null included, does nothing.
     */
    private void openMenu(String id) {
        Class<?> screen = "events".equals(id) ? EventsActivity.class : "holidays".equals(id) ? HolidaysActivity.class
                : "kundali".equals(id) ? ProfilesActivity.class : null;
        if (screen != null) {
            startActivity(new Intent(getContext(), screen));
        } else if ("mantra".equals(id)) {
            ((ViewPager) requireActivity().findViewById(R.id.pager)).setCurrentItem(2);
        }
    }

    @Override
    public void onBannerClick(String link, String desc) {
        // Opens the banner's link in whatever app handles ACTION_VIEW for that URI.
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
    }
}
