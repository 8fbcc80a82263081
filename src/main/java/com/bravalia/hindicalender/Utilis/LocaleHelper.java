package com.bravalia.hindicalender.Utilis;

import android.content.Context;
import android.content.res.Configuration;

import java.util.Locale;

/** Applies the app's language (Hindi by default) to a context's resources. */
public class LocaleHelper {

    public static Context onAttach(Context context) {
        Locale locale = new Locale("hi");
        Configuration config = new Configuration(context.getResources().getConfiguration());
        config.setLocale(locale);
        return context.createConfigurationContext(config);
    }
}
