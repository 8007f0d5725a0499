/*
 * Pairs a feed channel id with its title; it is Serializable, so it can be put into an Intent or a
 * Bundle.
 */
package com.pribeza.board.model;

import java.io.Serializable;

/** A channel of the news feed: the content provider's channel id and its title. */
public class NewsChannel implements Serializable {
    public int id;
    public String name;

    public NewsChannel(int id, String name) {
        this.id = id;
        this.name = name;
    }
}
