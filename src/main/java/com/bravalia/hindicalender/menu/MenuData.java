package com.bravalia.hindicalender.menu;

import java.util.List;

/** The home menu: items whose id names the screen they open (events, holidays, kundali, mantra). */
public class MenuData {
    public List<Item> items;

    public static class Item {
        public String id;
        public String title;
    }
}
