package sheets

/** A screen that shows a contact's MenuBottomSheet. */
interface ContactMenuCallback
