/*
 * Drives KakuroActivity under Robolectric by clicking cell views and number buttons as a player
 * would, then reads back the board, views, toasts and dialogs. The main looper is advanced by hand
 * with idleFor, so chronometer ticks and posted ad callbacks run only on demand. Before each test
 * a new activity is launched after AdManager.adCounter is reset, because that counter is shared
 * across activities.
 */
package sums.kakuro.crosswordnumber.logicpuzzles.view

import ads.AdManager
import android.app.AlertDialog
import android.os.Looper
import android.view.View
import android.widget.TextView
import gamelogic.KakuroCellValue
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class KakuroActivityTest {
    /**
     * The ten value-cell digits of the bundled puzzle in row-major order: row 1 is 7 9 (16), row 2
     * is 5 8 9 (22), row 3 is 4 6 8 (18), row 4 is 2 1 (3). Down, 7+5=12, 9+8+4=21, 9+6+2=17 and
     * 8+1=9.
     */
    private val solution = listOf(7, 9, 5, 8, 9, 4, 6, 8, 2, 1)
    private lateinit var activity: KakuroActivity

    private fun launch() = Robolectric.buildActivity(KakuroActivity::class.java).setup()
    private fun idle(seconds: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))
    private fun board() = activity.viewModel.currentGame().currentBoard()
    private fun value(i: Int, j: Int) = board().cellAt(i, j) as KakuroCellValue
    /**
     * The grid is 5 wide and filled row by row, so (i, j) is child i*5+j.
     */
    private fun cellView(i: Int, j: Int) = activity.binding!!.board.getChildAt(i * 5 + j) as TextView
    /**
     * The cell is selected first; number button number-1 carries that digit.
     */
    private fun enter(i: Int, j: Int, number: Int) {
        cellView(i, j).performClick()
        activity.binding!!.numbers.getChildAt(number - 1).performClick()
    }

    @Before
    fun start() {
        AdManager.adCounter = 0
        activity = launch().get()
    }

    @Test
    fun startShowsPuzzle() {
        assertEquals("12\\", cellView(0, 1).text)
        assertEquals("\\16", cellView(1, 0).text)
        assertEquals("Hint (3)", activity.binding!!.hintButton.text)
        assertEquals(9, activity.binding!!.numbers.childCount)
        // Chronometer advances only while it believes its window is visible, so visibility is
        // dispatched by hand before idling.
        activity.chronometer!!.dispatchWindowVisibilityChanged(View.VISIBLE)
        idle(5)
        assertNotEquals("00:00", activity.chronometer!!.text)
        cellView(1, 2).performClick()
        assertEquals(1, activity.viewModel.currentGame().selectedRow)
        assertEquals(2, activity.viewModel.currentGame().selectedColumn)
    }

    @Test
    fun numberEntersClearsAndMarksRepeats() {
        // A number pressed with no cell selected changes nothing.
        activity.binding!!.numbers.getChildAt(6).performClick()
        assertEquals(0, value(1, 1).value)
        enter(1, 1, 7)
        assertEquals("7", cellView(1, 1).text)
        // Entering the same digit again clears the cell.
        enter(1, 1, 7)
        assertEquals(0, value(1, 1).value)
        enter(1, 1, 8)
        enter(1, 2, 8)
        // Two 8s repeat in the 16 run, so both cells are flagged.
        assertTrue(value(1, 1).conflictHorizontal && value(1, 2).conflictHorizontal)
    }

    @Test
    fun solvingStopsClockAndLeaves() {
        val chronometer = activity.chronometer!!
        chronometer.dispatchWindowVisibilityChanged(View.VISIBLE)
        val cells = (0 until 5).flatMap { i -> (0 until 5).map { j -> Pair(i, j) } }
            .filter { board().cellAt(it.first, it.second) is KakuroCellValue }
        // Every digit but the last is entered, so the puzzle is unsolved and no dialog is up yet.
        cells.zip(solution).dropLast(1).forEach { (cell, digit) -> enter(cell.first, cell.second, digit) }
        assertNull(ShadowDialog.getLatestDialog())
        // 65 seconds pass, so the dialog reads 1:05.
        idle(65)
        enter(4, 4, 1)
        idle()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals("Solved in 1:05", shadowOf(dialog).message)
        // After solving, the clock text stays fixed while time passes.
        val shown = chronometer.text
        idle(5)
        assertEquals(shown, chronometer.text)
        activity.binding!!.hintButton.performClick()
        // Once the puzzle is solved, the hint button leaves the count at 3.
        assertEquals(3, activity.hintCount)
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // Lets any posted callback run before the finishing check.
        idle()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun hintCorrectsThenFillsThenRunsOut() {
        val hint = activity.binding!!.hintButton
        // A wrong 1 goes where the solution has 7; the first hint replaces it with 7.
        enter(1, 1, 1)
        hint.performClick()
        assertEquals(7, value(1, 1).value)
        assertEquals("Hint (2)", hint.text)
        assertEquals("2 hints left", ShadowToast.getTextOfLatestToast())
        // With no wrong digit left, the next hint fills (2,1) with its solved 5, and the button
        // stays enabled until the count reaches 0.
        hint.performClick()
        assertEquals(5, value(2, 1).value)
        assertTrue(hint.isEnabled)
        hint.performClick()
        assertEquals("Hint (0)", hint.text)
        assertFalse(hint.isEnabled)
    }

    @Test
    fun solverMeetsEveryClue() {
        val solved = activity.viewModel.currentGame().solver.solvedBoard
        // Value cells flattened in row-major order must equal the solution list.
        assertEquals(solution, solved.cells.flatten().filterIsInstance<KakuroCellValue>().map { it.value })
    }

    @Test
    fun runConflictsOverShortAndDown() {
        val game = activity.viewModel.currentGame()
        fun set(i: Int, j: Int, digit: Int): KakuroCellValue {
            board().setValue(i, j, digit)
            game.updateCell(i, j, board())
            return value(i, j)
        }
        // Row 4's clue is 3: a lone 5 overshoots it and a lone 1 does not.
        assertTrue(set(4, 3, 5).conflictHorizontal)
        assertFalse(set(4, 3, 1).conflictHorizontal)
        // Row 1's clue is 16: 7 then 8 makes a full run of 15, and 7 then 9 makes 16.
        assertFalse(set(1, 1, 7).conflictHorizontal)
        assertTrue(set(1, 2, 8).conflictHorizontal)
        assertFalse(set(1, 2, 9).conflictHorizontal)
        // A 9 under the 7 makes 16 in column 1, over its clue of 12, so both down cells are
        // flagged; row 2's across run, 9 against 22, is not.
        val down = set(2, 1, 9)
        assertTrue(down.conflictVertical && value(1, 1).conflictVertical)
        assertFalse(down.conflictHorizontal)
    }

    @Test
    fun interstitialOnFourthLeave() {
        // Each of four activities asks for an interstitial. The first three are finishing at once,
        // and the fourth finishes only after the looper runs the posted dismissal.
        val activities = listOf(activity) + List(3) { launch().get() }
        activities.forEach { it.adManager.showInterstitial() }
        assertTrue(activities.take(3).all { it.isFinishing })
        assertFalse(activities[3].isFinishing)
        idle()
        assertTrue(activities[3].isFinishing)
    }

    @Test
    fun destroyDetachesBanner() {
        val controller = launch()
        val adView = controller.get().binding!!.adView
        // The manager holds the binding's banner, and destroying the activity leaves that banner
        // with no parent.
        assertSame(adView, controller.get().adManager.adView)
        controller.destroy()
        assertNull(adView.parent)
    }
}
