/*
 * Exercises BelrenexDama's rules on hand-built boards. It covers pawn steps, compulsory longest
 * capture with continuing chains, promotion and long-range dama moves, the last-piece rule and end
 * states, and the minimax computer avoiding a losing move. board() places {x, y, value} pieces on
 * an empty 8x8 grid. moves() lists a piece's targets as "x,y" strings, or nothing when
 * isPulSecilebilir refuses that piece for the side to move.
 */
package belrenex.damafree.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import belrenex.damafree.core.ai.MiniMaxAi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RulesTest {

	/** A board with the given pieces, {x, y, value}, and the given side to move. */
	static BelrenexDama board(int turn, int[]... pieces) {
		int[][] kareler = new int[8][8];
		for (int[] p : pieces)
			kareler[p[0]][p[1]] = p[2];
		return new BelrenexDama(turn, kareler);
	}

	static List<String> moves(BelrenexDama dama, int x, int y) {
		List<String> list = new ArrayList<>();
		// The asserts compare whole lists, so the order in which lastSuggestedsList holds targets
		// matters as much as their content.
		if (dama.isPulSecilebilir(x, y, dama.turn))
			for (int[] m : dama.lastSuggestedsList)
				list.add(m[0] + "," + m[1]);
		return list;
	}

	@Test
	public void pawnsStepForwardOrSidewaysNeverBack() {
		// Side 1's pawn at (3,3) goes to y+1 or sideways. After that move, side 2's pawn at (5,6)
		// goes to y-1 or sideways, so the two sides advance in opposite directions.
		BelrenexDama dama = board(1, new int[] {3, 3, 1}, new int[] {0, 0, 1}, new int[] {5, 6, 2}, new int[] {7, 7, 2});
		assertEquals(List.of("3,4", "2,3", "4,3"), moves(dama, 3, 3));
		assertEquals(List.of(), moves(dama, 5, 6));
		dama.PerformMove(3, 3, 3, 4);
		assertEquals(2, dama.turn);
		assertEquals(List.of("5,5", "4,6", "6,6"), moves(dama, 5, 6));
	}

	@Test
	public void theLongestCaptureIsCompulsoryAndTheChainGoesOn() {
		BelrenexDama dama = board(1, new int[] {0, 1, 1}, new int[] {5, 1, 1}, new int[] {7, 5, 1},
				new int[] {0, 2, 2}, new int[] {0, 4, 2}, new int[] {5, 2, 2}, new int[] {3, 7, 2});
		// Only (0,1) may be chosen: it can take (0,2) and then (0,4), two captures. The pawn at
		// (5,1) could take only (5,2).
		assertEquals(1, dama.neSecilebilir().size());
		assertEquals(List.of(), moves(dama, 5, 1));
		assertEquals(List.of(), moves(dama, 7, 5));
		assertEquals(List.of("0,3"), moves(dama, 0, 1));

		// After the first jump removes (0,2), side 1 keeps the turn, and only the jumping pawn may
		// move to finish at (0,5).
		dama.PerformMove(0, 1, 0, 3);
		assertEquals(0, dama.kareler[0][2]);
		assertEquals(1, dama.turn);
		assertEquals(List.of(), moves(dama, 5, 1));
		assertEquals(List.of("0,5"), moves(dama, 0, 3));
		dama.PerformMove(0, 3, 0, 5);
		assertEquals(0, dama.kareler[0][4]);
		assertEquals(2, dama.turn);

		// a dama's chain of three captures, the last one backwards, beats a pawn's chain of two
		dama = board(1, new int[] {0, 0, 3}, new int[] {0, 1, 2}, new int[] {0, 3, 1}, new int[] {2, 2, 2},
				new int[] {4, 2, 1}, new int[] {3, 1, 2}, new int[] {7, 4, 1}, new int[] {7, 5, 2}, new int[] {6, 6, 2});
		// The pawn at (7,4) is refused although it could capture, because the dama's longer chain
		// wins. That chain starts by landing on (0,2), just past (0,1).
		assertEquals(List.of(), moves(dama, 7, 4));
		assertEquals(List.of("0,2"), moves(dama, 0, 0));
	}

	@Test
	public void aPawnOnTheFarRowBecomesADamaThatMovesAndCapturesAlongLines() {
		// The flag is static and shared across cases, so it is set here rather than inherited.
		BelrenexDama.sonTasDama = false;
		BelrenexDama dama = board(1, new int[] {2, 6, 1}, new int[] {0, 0, 1}, new int[] {6, 3, 2}, new int[] {7, 0, 2});
		dama.PerformMove(2, 6, 2, 7);
		assertEquals(Pul.D1, dama.kareler[2][7]);

		// The dama at (0,0) has 14 free targets: 7 up column x = 0 and 7 along row y = 0, ending
		// at (0,7) and (7,0).
		dama = board(1, new int[] {0, 0, 3}, new int[] {4, 4, 1}, new int[] {7, 7, 2}, new int[] {6, 6, 2});
		List<String> free = moves(dama, 0, 0);
		assertEquals(14, free.size());
		assertTrue(free.contains("0,7") && free.contains("7,0"));

		dama = board(1, new int[] {0, 0, 3}, new int[] {4, 4, 1}, new int[] {0, 5, 2}, new int[] {7, 7, 2});
		// With an enemy at (0,5), the dama must capture along the column and may land on either
		// empty square beyond it, (0,6) or (0,7).
		assertEquals(List.of("0,6", "0,7"), moves(dama, 0, 0));
		dama.PerformMove(0, 0, 0, 7);
		assertEquals(0, dama.kareler[0][5]);
		assertEquals(Pul.D1, dama.kareler[0][7]);
	}

	@Test
	public void theLastPieceBecomesADamaAndTheGameEnds() {
		// With the rule on, capturing (3,4) leaves side 2 only its piece at (6,6). That piece
		// becomes a dama, and the game continues.
		BelrenexDama.sonTasDama = true;
		BelrenexDama dama = board(1, new int[] {3, 3, 1}, new int[] {0, 1, 1}, new int[] {3, 4, 2}, new int[] {6, 6, 2});
		dama.PerformMove(3, 3, 3, 5);
		assertEquals(Pul.D2, dama.kareler[6][6]);
		assertEquals(Pul.P1, dama.kareler[0][1]);
		assertEquals(OyunDurumu.DEVAM, dama.DamaOyunDurumu);
		BelrenexDama.sonTasDama = false;

		// With the rule off, taking the opponent's only piece wins for either side. When each side
		// is left with a single piece, the result is a draw.
		dama = board(1, new int[] {3, 3, 1}, new int[] {3, 4, 2});
		dama.PerformMove(3, 3, 3, 5);
		assertEquals(OyunDurumu.P1_KAZANDI, dama.DamaOyunDurumu);
		dama = board(2, new int[] {3, 3, 1}, new int[] {3, 4, 2});
		dama.PerformMove(3, 4, 3, 2);
		assertEquals(OyunDurumu.P2_KAZANDI, dama.DamaOyunDurumu);
		dama = board(1, new int[] {3, 3, 1}, new int[] {3, 4, 2}, new int[] {7, 7, 2});
		dama.PerformMove(3, 3, 3, 5);
		assertEquals(OyunDurumu.BERABERE, dama.DamaOyunDurumu);
	}

	@Test
	public void theComputerAvoidsAMoveThatLosesAPiece() {
		// static, so set here rather than left from an earlier test
		BelrenexDama.sonTasDama = false;
		// Twenty fresh boards, so any variation between runs of the search would show up.
		for (int i = 0; i < 20; i++) {
			// If side 2 moved (3,5) to (3,4), side 1's pawn at (3,3) could jump it onto the
			// emptied (3,5). The computer must pick another move.
			BelrenexDama dama = board(2, new int[] {3, 3, 1}, new int[] {0, 0, 1}, new int[] {3, 5, 2}, new int[] {7, 7, 2});
			MiniMaxAi ai = new MiniMaxAi(dama, 1);
			ai.think();
			ai.play();
			assertEquals(1, dama.turn);
			assertFalse(dama.kareler[3][4] == Pul.P2);
		}
	}
}
