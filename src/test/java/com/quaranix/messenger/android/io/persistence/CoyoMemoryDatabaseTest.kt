/*
 * Uses the CoyoMemoryDatabase that AppGraph hands out, first checking that the graph returns the
 * same database and DAO instances. Each test then runs the DAOs' writes and reads on a worker
 * thread through background(). It writes a small set of rows and traces what the queries return:
 * ordering, filters by parent, target, status or local type, replacement on duplicate ids, and
 * paging. Raw steps and query tasks go through Room's performBlocking, where the first flag asks
 * for a read-only connection and the second for a transaction.
 */
package com.quaranix.messenger.android.io.persistence

import androidx.room.util.performBlocking
import androidx.room.paging.LimitOffsetDataSource
import androidx.paging.PagingSource
import app.data.model.Community
import app.data.model.EventEntity
import app.data.model.LatestBlogArticle
import app.data.model.AttachmentItem
import app.data.model.PollAnswer
import app.data.model.Widget
import app.data.model.WikiArticleWidgetEntity
import app.store.PageDao
import app.store.PollAnswerDao
import app.store.SubscriptionUpdate
import app.store.WidgetDao
import app.di.AppGraph
import app.form.callbacks.CommentRepository
import app.store.LatestBlogArticleQuery
import app.store.NewsLikeDao
import com.quaranix.messenger.android.io.model.receive.CommentResponse
import com.quaranix.messenger.android.io.model.receive.LikeCountResponse
import com.quaranix.messenger.android.io.model.receive.TargetResponse
import com.quaranix.messenger.android.io.model.receive.TargetTypeEnum
import com.quaranix.messenger.android.io.persistence.data.CommunityLocalType
import com.quaranix.messenger.android.io.persistence.data.MembershipStatus
import com.quaranix.messenger.android.io.persistence.data.Page.Companion.PageLocalType
import com.quaranix.messenger.android.io.persistence.data.WidgetSettings
import com.quaranix.messenger.android.io.persistence.data.WidgetType
import com.quaranix.messenger.android.io.model.receive.WidgetAppResponse
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The memory database as the app's graph hands it out, used through its DAOs off the main thread. */
@RunWith(RobolectricTestRunner::class)
class CoyoMemoryDatabaseTest {

    /**
     * A getter: every use asks AppGraph, and the first test shows it returns the same instance
     * each time.
     */
    private val db: CoyoMemoryDatabase get() = AppGraph.get(CoyoMemoryDatabase::class.java)

    /**
     * Runs block on a new single-thread executor and waits up to 20 s. get() rethrows a failure
     * inside block, an assert included, wrapped in ExecutionException, and a timeout surfaces as
     * TimeoutException, so the test fails either way. shutdown in the finally lets the thread end
     * in every case.
     */
    private fun <T> background(block: () -> T): T {
        val executor = Executors.newSingleThreadExecutor()
        try {
            return executor.submit(block).get(20, TimeUnit.SECONDS)
        } finally {
            executor.shutdown()
        }
    }

    /**
     * publishDate fills both date fields, and a null date checks where the query places undated
     * articles.
     */
    private fun article(id: String, widgetId: String, publishDate: Long?) = LatestBlogArticle(
        id, widgetId, "Title $id", "Ann", publishDate, publishDate, null, null, null, null, "Blog",
        TargetResponse("blog-article"), TargetResponse("blog"), TargetResponse("page"), "Teaser $id",
    )

    @Test
    fun theGraphHandsOutOneDatabaseAndItsDaos() {
        // assertSame checks identity, not equality: the graph's DAOs are the very objects the
        // database returns.
        assertSame(db, AppGraph.get(CoyoMemoryDatabase::class.java))
        assertSame(db.newsLikeDao(), AppGraph.get(NewsLikeDao::class.java))
        assertSame(db.commentRepository(), AppGraph.get(CommentRepository::class.java))
    }

    @Test
    fun latestBlogArticlesOfAWidgetAreReadNewestFirst() {
        val dao = db.blogArticleDao()
        val read = background {
            // Widget w1 gets a1 at 10, a2 at 30 and a4 undated; a3 belongs to w2.
            dao.insertAll(listOf(article("a1", "w1", 10L), article("a2", "w1", 30L), article("a3", "w2", 20L), article("a4", "w1", null)))
            performBlocking(db, true, false, LatestBlogArticleQuery("w1", dao, 0))
        } as List<*>
        // Newest first gives a2, then a1, with the undated a4 last; a3 of w2 is left out.
        assertEquals(listOf("a2", "a1", "a4"), read.map { (it as LatestBlogArticle).articleId })
        // The whole first row must equal what was written, so every column round-trips.
        assertEquals(article("a2", "w1", 30L), read.first())
    }

    @Test
    fun commentsAreStoredCountedByTargetAndDeleted() {
        val repository = db.commentRepository()
        background {
            repository.insertComments(listOf(
                CommentResponse("k1", "t1", "timeline_item", "u1", "First", 1L),
                CommentResponse("k2", "t1", "timeline_item", "u2", "Second", 2L),
                CommentResponse("k3", "t2", "comment", "u1", "Other", 3L),
            ))
            // k1 and k2 target t1 as timeline items, so the count is 2. Asking for t1 as a comment
            // target gives 0, since the target type must match too.
            assertEquals(2, repository.countByTarget("t1", TargetTypeEnum.TIMELINE_ITEM))
            assertEquals(0, repository.countByTarget("t1", TargetTypeEnum.COMMENT))
            assertEquals("Second", repository.getComment("k2")?.message)
            // Updating k2's like count touches one row and returns 1.
            assertEquals(1, repository.upsertLikeCount("k2", LikeCountResponse(3, true)))
            repository.deleteComment("k2")
            assertNull(repository.getComment("k2"))
            // After k2 is deleted, only k1 still targets t1.
            assertEquals(1, repository.countByTargetId("t1"))
        }
    }

    @Test
    fun newsKeepTheirLikesAndSubscription() {
        val dao = db.newsLikeDao()
        background {
            // The first insert returns a positive row id.
            assertTrue(dao.insertAndReturnId(WikiArticleWidgetEntity("n1", "News", "https://x/n1")) > 0)
            dao.insertAndReturnIdsList(arrayListOf(WikiArticleWidgetEntity("n2"), WikiArticleWidgetEntity("n3")))
            // updateLikeCount returns the number of rows changed, 1 for n1.
            assertEquals(1, dao.updateLikeCount("n1", LikeCountResponse(2)))
            // While a row exists, its stored flag wins over the second argument: n1 reads false
            // even though true is passed.
            assertEquals(false, runBlocking { dao.observeSubscription("n1", true).first() })
            dao.setSubscribed("n1", true)
            // n1 is now subscribed and reads true even though false is passed.
            assertEquals(true, runBlocking { dao.observeSubscription("n1", false).first() })
            // n2 and n3 are marked subscribed together.
            dao.setSubscribedForNotifications(listOf("n2", "n3"))
            assertEquals(true, runBlocking { dao.observeSubscription("n3", false).first() })
            dao.deleteList(arrayListOf(WikiArticleWidgetEntity("n2"), WikiArticleWidgetEntity("n3")))
            // After the delete, n3 and n2 have no rows, and each read returns its second argument:
            // true for n3, false for n2.
            assertEquals(true, runBlocking { dao.observeSubscription("n3", true).first() })
            assertEquals(false, runBlocking { dao.observeSubscription("n2", false).first() })
        }
    }

    @Test
    fun communitiesAreKeptPerListPagedAndFoundByIdOrSlug() {
        val dao = db.communityDao()
        // runners fills most columns so the paged read compares every field; chess keeps the
        // defaults.
        val runners = Community(
            "c1", "runners", created = 1L, displayNameInitials = "R", displayName = "Runners", color = "#f00",
            published = true, categories = listOf("sport", "outdoor"), imageUrls = mapOf("avatar" to "/r.png"),
            membershipStatus = MembershipStatus.MEMBER, appNavigation = listOf("a1"), memberCount = 3,
            permissions = listOf("edit"), localType = CommunityLocalType.ALL,
        )
        val chess = Community("c2", "chess", displayName = "Chess", localType = CommunityLocalType.ALL)
        background {
            runBlocking {
                dao.replaceByLocalType(CommunityLocalType.ALL, listOf(runners, chess))
                // runners is stored again under MEMBER, and the counts show the same id is kept
                // once per local type.
                dao.insertCommunities(listOf(runners.copy(localType = CommunityLocalType.MEMBER)))
                assertEquals(2, dao.countByLocalType(CommunityLocalType.ALL))
                assertEquals(1, dao.countByLocalType(CommunityLocalType.MEMBER))
                assertEquals(0, dao.countByLocalType(CommunityLocalType.INVITATIONS))
                // chess is matched by slug, since its id is c2.
                assertEquals("c2", dao.communityByIdOrSlug("chess")?.id)
                assertNull(dao.communityByIdOrSlug("golf"))

                @Suppress("UNCHECKED_CAST")
                val all = dao.communitiesByLocalType(CommunityLocalType.ALL).create() as LimitOffsetDataSource<Community>
                assertEquals(listOf(runners, chess), all.loadRange(0, 10))

                // setSubscribed on c1 changes both of its rows: the first row of ALL and the first
                // row of MEMBER are runners, and both read subscribed afterwards.
                dao.setSubscribed("c1", true, 4)
                assertEquals(listOf(true, true), listOf(CommunityLocalType.ALL, CommunityLocalType.MEMBER).map { type ->
                    (dao.communitiesByLocalType(type).create() as LimitOffsetDataSource<Community>).loadRange(0, 1).single().subscribed
                })
                // Replacing ALL with chess alone drops runners from ALL only. Its MEMBER row
                // stays, and deleting MEMBER returns the 1 row removed.
                dao.replaceByLocalType(CommunityLocalType.ALL, listOf(chess))
                assertEquals(1, dao.countByLocalType(CommunityLocalType.ALL))
                assertEquals(1, dao.countByLocalType(CommunityLocalType.MEMBER))
                assertEquals(1, dao.deleteByLocalType(CommunityLocalType.MEMBER))
            }
        }
    }

    @Test
    fun widgetsOfAParentAreStoredWithTheirSettingsAndReplaced() {
        val dao = AppGraph.get(WidgetDao::class.java)
        // w1 and w2 share parent page-1, with w2 placed at 0 and w1 at 1; w3 sits under page-2.
        val text = Widget("w1", "page-1", "page", WidgetType.RTE, "rte", "main", 1, WidgetSettings.TextWidgetSettings("Hello"))
        val files = Widget(
            "w2", "page-1", "page", WidgetType.WIDGET_LATEST_FILES, "latest-files", "main", 0,
            WidgetSettings.LatestFilesWidgetSettings(app = WidgetAppResponse("app-1", "page-1"), filesCount = 5, title = "Files"),
            revisionNumber = 3,
        )
        val other = Widget("w3", "page-2", "page", WidgetType.RTE, "rte", "main", 0, WidgetSettings.TextWidgetSettings(null))
        background {
            dao.insertAll(listOf(text, files, other))
            runBlocking {
                // w2 reads back equal, its LatestFilesWidgetSettings and revisionNumber included,
                // so settings round-trip.
                assertEquals(files, dao.getWidget("w2"))
                assertEquals(listOf(text), dao.getWidgets("page-1"))
            }
            // page-1's rows come back ordered by the position field, w2 (0) before w1 (1); null is
            // passed as the last argument here and 10 further down.
            assertEquals(listOf("w2", "w1"), performBlocking(db, true, false) { dao.queryByParent(it, "page-1", null) }.map { it.id })
            dao.save(text.copy(settings = WidgetSettings.TextWidgetSettings("Bye")))
            // save replaced w1 rather than adding a row, so page-1 still holds exactly 2 widgets
            // to delete.
            assertEquals(2, performBlocking(db, false, true) { dao.deleteByParent(it, "page-1") })
            // The delete leaves page-2's widget untouched.
            assertEquals(listOf(other), performBlocking(db, true, false) { dao.queryByParent(it, "page-2", 10) })
        }
    }

    @Test
    fun pollAnswersKeepTheirVotesAndTheUsersChoice() {
        val dao = AppGraph.get(PollAnswerDao::class.java)
        background {
            // Tea starts with 2 votes and Coffee with 3, neither selected.
            dao.insertAll(listOf(PollAnswer("o1", "poll", "Tea", 2, false, null), PollAnswer("o2", "poll", "Coffee", 3, false, null)))
            runBlocking {
                dao.updateSelectedAnswer("poll", "o2", "vote-1", true)
                dao.updateVotesCount("poll", "o2", 4)
                // Coffee's count is set to 4, so the total is 2 + 4 = 6.
                assertEquals(6, dao.getTotalVotes("poll"))
                assertEquals(1, dao.getSelectedAnswersCount("poll"))
                assertEquals(PollAnswer("o2", "poll", "Coffee", 4, true, "vote-1"), dao.getSelectedAnswer("poll"))
                // Reinserting o1 as Green tea replaces Tea, so two answers remain, not three.
                dao.insertAll(listOf(PollAnswer("o1", "poll", "Green tea", 0, false, null)))
                assertEquals(listOf("Coffee", "Green tea"), dao.getPollAnswers("poll").map { it.answer }.sorted())
            }
        }
    }

    @Test
    fun pagesAreKeptPerListWithTheirSubscription() {
        val dao = AppGraph.get(PageDao::class.java)
        background {
            runBlocking {
                // p1 goes in under ALL and again under SUBSCRIBED. ALL counts 2, so a row is kept
                // per id and local type.
                dao.insertPages(listOf(AttachmentItem("p1", "{}", PageLocalType.ALL, false, 2), AttachmentItem("p2", null, PageLocalType.ALL)))
                dao.insertPages(listOf(AttachmentItem("p1", "{}", PageLocalType.SUBSCRIBED, true, 2)))
                assertEquals(2, dao.countByLocalType(PageLocalType.ALL))
                // SubscriptionUpdate runs as the block on a writable connection in a transaction.
                // Afterwards p1 in ALL reads subscribed, with 3 where 2 was stored.
                performBlocking(db, false, true, SubscriptionUpdate(true, 3, "p1", 1))
                assertEquals(AttachmentItem("p1", "{}", PageLocalType.ALL, true, 3), dao.pagesByLocalType(PageLocalType.ALL).first())
                // Deleting SUBSCRIBED removes only p1's copy there and returns 1.
                assertEquals(1, dao.deleteByLocalType(PageLocalType.SUBSCRIBED))
                assertEquals(0, dao.countByLocalType(PageLocalType.SUBSCRIBED))
            }
        }
    }

    @Test
    fun eventsOfAStatusArePagedByStartDate() {
        val dao = db.eventDao()
        fun event(id: String, status: String, start: Long) = EventEntity(id, "{\"id\":\"$id\"}", status, start)
        val pages = background {
            // The upcoming events are e1 at 30, e3 at 10 and e4 at 20; e2 is past at 5.
            dao.insertAndReturnIdsList(listOf(event("e1", "upcoming", 30), event("e2", "past", 5), event("e3", "upcoming", 10), event("e4", "upcoming", 20)))
            // The upsert moves e2 to upcoming at 40, and deleting e4 leaves e3 (10), e1 (30) and
            // e2 (40).
            dao.upsertAndReturn(event("e2", "upcoming", 40))
            dao.deleteList(arrayListOf(event("e4", "upcoming", 20)))
            runBlocking {
                val source = dao.observeEventsByStatus("upcoming")
                // A refresh of 2 rows with no key and no placeholders returns the first page.
                val first = source.load(PagingSource.LoadParams.Refresh(null, 2, false)) as PagingSource.LoadResult.Page
                // Appending from nextKey returns the rest.
                val next = source.load(PagingSource.LoadParams.Append(first.nextKey!!, 2, false)) as PagingSource.LoadResult.Page
                listOf(first.data, next.data, next.nextKey)
            }
        }
        // Pages follow start date ascending: [e3, e1], then [e2], and a null nextKey marks the
        // end.
        assertEquals(listOf(listOf(event("e3", "upcoming", 10), event("e1", "upcoming", 30)), listOf(event("e2", "upcoming", 40)), null), pages)
    }
}
