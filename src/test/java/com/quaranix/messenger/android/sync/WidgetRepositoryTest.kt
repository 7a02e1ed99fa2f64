/*
 * Builds a WidgetRepository from carol's API client, an ErrorViewModel, and DAOs that mostly come
 * from the in-memory database. It then checks a poll vote, the latest files and a page's widget
 * sync. Each test inserts the widgets and poll answers it needs before calling the repository, and
 * suspend work runs inside runBlocking on Dispatchers.IO.
 */
package com.quaranix.messenger.android.sync

import app.data.model.PollAnswer
import app.data.model.Widget
import app.di.AppGraph
import app.onboarding.ErrorViewModel
import app.sync.SyncState
import app.sync2.WidgetRepository
import app.sync2.syncFlow
import com.quaranix.messenger.android.io.model.receive.WidgetAppResponse
import com.quaranix.messenger.android.io.network.exceptions.PollClosedException
import com.quaranix.messenger.android.io.persistence.CoyoDatabase
import com.quaranix.messenger.android.io.persistence.CoyoMemoryDatabase
import com.quaranix.messenger.android.io.persistence.data.WidgetSettings
import com.quaranix.messenger.android.io.persistence.data.WidgetType
import com.quaranix.messenger.android.network.StandIn
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import translation.TranslationsRepository
import ui.WidgetContent
import ui.WidgetData

/** WidgetRepository has no caller in the app yet: it is built here from the graph's parts. */
@RunWith(RobolectricTestRunner::class)
class WidgetRepositoryTest {

    private val memory get() = AppGraph.get(CoyoMemoryDatabase::class.java)

    /**
     * Arguments are passed in the constructor's order, and only the contact DAO comes from the
     * main database.
     */
    private fun repository() = WidgetRepository(
        StandIn.api("carol"), AppGraph.viewModelFactory(null).create(ErrorViewModel::class.java), memory.widgetDao(),
        memory.blogArticleDao(), memory.latestFilesDao(), memory.wikiArticleWidgetDao(), memory.otherItemDao(), Dispatchers.IO,
        AppGraph.get(CoyoDatabase::class.java).contactDao(), AppGraph.get(TranslationsRepository::class.java),
        memory.fileDetailsDao(), memory.pollAnswerDao(), memory.itemDao4(),
    )

    /**
     * Every widget made here belongs to page "p-news" at position 0 in "main".
     */
    private fun widget(id: String, type: WidgetType, settings: WidgetSettings) =
        Widget(id, "p-news", "page", type, type.value, "main", 0, settings)

    @Test
    fun aVoteGoesToTheServerAndThePollWidgetShowsItsCounts() {
        val repository = repository()
        runBlocking(Dispatchers.IO) { vote(repository) }
    }

    private suspend fun vote(repository: WidgetRepository) {
        // PollWidgetSettings(1) allows one answer. After votes for Monday and then Friday, only
        // Friday stays selected, the counts are Monday 0 and Friday 1, and the maximum counts as
        // reached.
        memory.widgetDao().insert(widget("poll-widget", WidgetType.WIDGET_POLL, WidgetSettings.PollWidgetSettings(1)))
        memory.pollAnswerDao().insertAll(listOf(
            PollAnswer("opt-monday", "poll-widget", "Monday", 0, false, null),
            PollAnswer("opt-friday", "poll-widget", "Friday", 0, false, null),
        ))
        repository.updatePollSelectedAnswer("poll-widget", "opt-monday", true)
        repository.updatePollSelectedAnswer("poll-widget", "opt-friday", true)

        val poll = repository.loadWidgetData("poll-widget").content as WidgetContent.Poll
        assertEquals(listOf("opt-friday"), poll.answers.filter { it.selected == true }.map { it.optionId })
        assertEquals(mapOf("opt-monday" to 0, "opt-friday" to 1), poll.answers.associate { it.optionId to it.voteCount })
        assertTrue(poll.isMaxAnswersReached)
        try {
            // For "poll-closed" the call throws PollClosedException. The empty catch lets the test
            // pass on that exception alone, and any other exception fails it.
            repository.updatePollSelectedAnswer("poll-closed", "opt-yes", false)
            fail("a closed poll takes no vote")
        } catch (expected: PollClosedException) {
        }
    }

    @Test
    fun latestFilesComeNewestFirstWithTheirAuthors() {
        val repository = repository()
        // Asks for up to five files of app "app-files". Two come back, f-plan before f-handbook,
        // each with its author's display name.
        val settings = WidgetSettings.LatestFilesWidgetSettings(app = WidgetAppResponse("app-files"), filesCount = 5)
        val files = runBlocking(Dispatchers.IO) { repository.loadLatestFiles(widget("w-files", WidgetType.WIDGET_LATEST_FILES, settings)) }.files!!
        assertEquals(listOf("f-plan" to "Bob Example", "f-handbook" to "Carol Example"), files.map { it.id to it.authorName })
    }

    @Test
    fun aPagesWidgetSyncShowsTheLoadingStatesThenThePagesSections() {
        val repository = repository()
        // Two widgets on page "p-sync": a text section at position 0 and a poll at position 1 with
        // one stored answer.
        val section = Widget("w-sync-rte", "p-sync", "page", WidgetType.RTE, "rte", "main", 0, WidgetSettings.TextWidgetSettings("Welcome"))
        val poll = Widget("w-sync-poll", "p-sync", "page", WidgetType.WIDGET_POLL, "poll", "main", 1, WidgetSettings.PollWidgetSettings(2))
        val emitted = runBlocking(Dispatchers.IO) {
            memory.widgetDao().insertAll(listOf(section, poll))
            memory.pollAnswerDao().insertAll(listOf(PollAnswer("opt-a", "w-sync-poll", "A", 3, true, "v-1")))
            // syncFlow emits into the surrounding flow builder, and toList collects every emission
            // once the flow completes.
            flow<Any?> { syncFlow(repository, "p-sync", null, null, null, null, "p-sync", null, null, null, null, null) }.toList()
        }
        // loading, loading again once the stored sections are read, then the sections after the page's widgets loaded
        assertEquals(listOf(SyncState(null, null), SyncState(null, null)), emitted.take(2))
        @Suppress("UNCHECKED_CAST")
        val sections = emitted.last() as List<WidgetData>
        // Only the text section is in the final list; the poll widget is not among the sections.
        assertEquals(listOf("w-sync-rte" to WidgetSettings.TextWidgetSettings("Welcome")), sections.map { it.id to it.settings })
        assertEquals(3, emitted.size)
    }
}
