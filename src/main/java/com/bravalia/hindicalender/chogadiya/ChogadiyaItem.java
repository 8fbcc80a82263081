package com.bravalia.hindicalender.chogadiya;

/** One chogadiya period: its name, whether it is "good" or "bad", and its start and end ("HH:mm"). */
public class ChogadiyaItem {
    public String name;
    public String kind;
    public String start;
    public String end;

    public ChogadiyaItem(String name, String kind, String start, String end) {
        this.name = name;
        this.kind = kind;
        this.start = start;
        this.end = end;
    }
}
