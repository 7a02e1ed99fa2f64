package app.di

/** A screen that hosts the contacts tab's new-colleagues card (HomeContactsFragment keeps it when attached). */
interface NewColleaguesFactory
