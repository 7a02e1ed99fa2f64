package contactselection

/** The contacts picked so far, by id. */
class SelectedContacts(val ids: MutableSet<String> = LinkedHashSet())
