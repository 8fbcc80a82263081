/*
 * Receives the rashi list in the response's language together with the list from its EN object.
 */
package com.seltatix.repository;

import com.hindicalender.horoscope_lib.model.HoroscopeData;

import java.util.ArrayList;

public abstract class ParseCallback {

    public abstract void onParsed(ArrayList<HoroscopeData> list, ArrayList<HoroscopeData> en_list);
}
