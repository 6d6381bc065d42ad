package com.drabetro.cloud.officialaccount.entity;

import com.drabetro.cloud.entities.NewItem;

/** One article of an official account in the account lists. */
public class PlatformItem extends NewItem {

    private static final long serialVersionUID = 1L;
}
