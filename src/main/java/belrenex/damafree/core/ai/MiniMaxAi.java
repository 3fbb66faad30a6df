/*
 * Picks the computer's move by depth-limited minimax with alpha-beta bounds over cloned boards.
 * think() scores each legal root move with minMove, which alternates with maxMove until cutOffTest
 * stops at the depth limit or at game end. There eval gives a score that is positive when P2
 * leads. think() stores the first Hamle of the chosen move, and a later play() applies it to the
 * board. The sonDama fields are static, so all instances share them.
 */
package belrenex.damafree.core.ai;

import android.util.Log;

import belrenex.damafree.core.BelrenexDama;
import belrenex.damafree.core.OyunDurumu;
import belrenex.damafree.core.Pul;

import java.util.ArrayList;
import java.util.Random;

public class MiniMaxAi
{
    private BelrenexDama currentBoard;
    private int maxDepth = 2;
    final boolean alfaBeta = false;

    /**
     * Fixed scores for a D1 or D2 piece: damaHome on its home index (0 for D1, 7 for D2) and
     * damaAway anywhere else.
     */
    private int damaHome = 129;
    private int damaAway = 126;
    /**
     * P2 reads stepWeight[step], so it scores 102 at index 0 and 30 from index 4 on; P1 reads 7 -
     * step and mirrors that.
     */
    int[] stepWeight = new int[]
    { 102, 75, 51, 30, 30, 30, 30, 30 };

    int dbSize;

    /**
     * Bonus added to every piece as tableWeight[step][column]; rows 0, 1, 6 and 7 give 1 on the
     * edges and the middle two cells, and the other rows give it only on the edges.
     */
    private static final int tableWeight[][] =
    { { 1, 0, 0, 1, 1, 0, 0, 1 }, { 1, 0, 0, 1, 1, 0, 0, 1 }, { 1, 0, 0, 0, 0, 0, 0, 1 },
            { 1, 0, 0, 0, 0, 0, 0, 1 }, { 1, 0, 0, 0, 0, 0, 0, 1 }, { 1, 0, 0, 0, 0, 0, 0, 1 },
            { 1, 0, 0, 1, 1, 0, 0, 1 }, { 1, 0, 0, 1, 1, 0, 0, 1 } };

    public MiniMaxAi(BelrenexDama currentboard, int depth)
    {
        this.currentBoard = currentboard;
        maxDepth = depth;
        if (maxDepth < 1 || maxDepth > 3)
        {
            maxDepth = 2;
        }
    }

    public static void setSonDamaD1(int sonDamaD1)
    {
        MiniMaxAi.sonDamaD1 = sonDamaD1;
    }

    public static void setSonDamaD2(int sonDamaD2)
    {
        MiniMaxAi.sonDamaD2 = sonDamaD2;
    }

    /**
     * -1 matches no column, so after clearing, no D piece gets the special stepWeight case in
     * calculateValue.
     */
    public static void clearSonDama()
    {
        sonDamaD1 = -1;
        sonDamaD2 = -1;
    }

    /**
     * A finished game returns a fixed value that replaces the piece totals (draw 35, P1 win -1000,
     * P2 win 1000). Otherwise it returns P2's total minus P1's. For example, a lone P2 at index 0
     * against a lone P1 at index 7 scores 102 each, so the result is 0 before table bonuses.
     */
    private int eval(BelrenexDama board)
    {
        int p1Deger = 0;
        int p2Deger = 0;
        for (int i = 0; i < 8; i++)
        {
            for (int j = 0; j < 8; j++)
            {

                int durum = board.kareler[i][j];
                if (durum == Pul.BOS) // boş
                    continue;
                else if (durum == Pul.P2 || durum == Pul.D2) // p2
                {
                    p2Deger += calculateValue(durum, i, j);
                }
                else
                // p1
                {
                    // Any non-empty value that is not P2 or D2 is added to P1's total.
                    p1Deger += calculateValue(durum, i, j);
                }

            }

        }

        // A finished game whose status matches none of the three codes falls through to the piece
        // difference.
        if (board.isOyunBitti())
        {
            if (board.DamaOyunDurumu == (OyunDurumu.BERABERE))
            {
                return 35;
            }
            else if (board.DamaOyunDurumu == (OyunDurumu.P1_KAZANDI))
            {
                return -1000;
            }
            else if (board.DamaOyunDurumu == (OyunDurumu.P2_KAZANDI))
            {
                return 1000;
            }
        }
        return p2Deger - p1Deger;
    }

    static int sonDamaD1 = -1;
    static int sonDamaD2 = -1;

    // Score of a single piece: weight by type and row, plus the positional table weight
    private int calculateValue(int tasTuru, int column, int step)
    {

        // eval passes the first board index as column and the second as step, so a P2 at
        // kareler[3][0] scores stepWeight[0] 102 plus tableWeight[0][3] 1, for 103.
        int score = 0;

        switch (tasTuru)
        {
        case Pul.BOS:
            break;
        case Pul.P1:
            score = stepWeight[7 - step];
            break;
        case Pul.D2:
            // A D2 at index 0 in the column set by setSonDamaD2 scores stepWeight[0], 102, in
            // place of damaAway 126; D1 below mirrors this at index 7 with stepWeight[7], 30.
            if (step == 0 && sonDamaD2 == column)
            {
                score = stepWeight[0];
            }
            else if (step == 7)
            {
                score = damaHome;
            }
            else
            {
                score = damaAway;
            }
            break;
        case Pul.P2:
            score = stepWeight[step];
            break;
        case Pul.D1:
            if (step == 7 && sonDamaD1 == column)
            {
                score = stepWeight[7];
            }
            else if (step == 0)
            {
                score = damaHome;
            }
            else
            {
                score = damaAway;
            }
            break;
        default:
            score = 1;
        }

        return score + tableWeight[step][column];

    }

    /**
     * Needs at least one legal move, because the search reads element 0; returns the source square
     * of the stored Hamle.
     */
    public int[] think()
    {

        gecerliHamle = minimax(currentBoard).hamleler.get(0);
        return new int[]
        { gecerliHamle.fromX, gecerliHamle.fromY };

    }

    private Hamle gecerliHamle = null;

    /**
     * Does nothing until think() has run; calling it again passes the same coordinates to
     * PerformMove once more.
     */
    public void play()
    {
        if (gecerliHamle != null)
        {
            this.currentBoard.PerformMove(gecerliHamle.fromX, gecerliHamle.fromY, gecerliHamle.toX, gecerliHamle.toY);
            Log.i("OBSSDAMA", gecerliHamle.toX + "," + gecerliHamle.toY);

        }

    }

    public void setBoard(BelrenexDama board)
    {
        this.currentBoard = board;
    }

    private HamleList minimax(BelrenexDama initial)
    {
        return minimaxAlfaBeta(initial);
    }

    /**
     * Each root move is applied to a clone and scored by minMove at step 1 with the full window,
     * so no pruning happens across root moves.
     */
    private HamleList minimaxAlfaBeta(BelrenexDama initial)
    {

        HamleList bestMove = null;

        ArrayList<HamleList> moves = initial.legalMoves();
        int[] scores = new int[moves.size()];

        ArrayList<Integer> bestIndexes = new ArrayList<Integer>();
        int bestScore = Integer.MIN_VALUE;

        for (int i = 0; i < moves.size(); i++)
        {
            HamleList move = moves.get(i);
            BelrenexDama cboard = (BelrenexDama) initial.clone();

            cboard.move(move);

            int value = minMove(cboard, 1, Integer.MIN_VALUE, Integer.MAX_VALUE);
            // An index is added only on a strict improvement, so scores along bestIndexes rise and
            // only the last one equals bestScore; bestMoves then holds the first move that reached
            // the top score.
            if (value > bestScore)
            {
                bestIndexes.add(i);
                bestScore = value;
            }
            scores[i] = value;

        }

        ArrayList<HamleList> bestMoves = new ArrayList<HamleList>();

        for (int i = 0; i < bestIndexes.size(); i++)
        {

            if (scores[bestIndexes.get(i)] == bestScore)
            {
                bestMoves.add(moves.get(bestIndexes.get(i)));
            }
        }

        Random rand = new Random();

        if (bestMoves.size() > 0)
        {
            int randomInt = rand.nextInt(bestMoves.size());
            bestMove = bestMoves.get(randomInt);
        }
        else
        {
            bestMove = moves.get(0);
        }
        return bestMove;
    }

    /**
     * Max layer: raises alpha with each child's minMove value and stops once beta < alpha; with no
     * legal moves it returns alpha unchanged.
     */
    private int maxMove(BelrenexDama board, int step, int alpha, int beta)
    {

        if (cutOffTest(board, step))
        {
            return eval(board);
        }

        ArrayList<HamleList> moves = board.legalMoves();

        for (int i = 0; i < moves.size(); i++)
        {
            HamleList move = moves.get(i);
            BelrenexDama result = (BelrenexDama) board.clone();

            result.move(move);

            alpha = Math.max(alpha, minMove(result, step + 1, alpha, beta));
            if (beta < alpha)
                break;
        }

        return alpha;
    }

    /**
     * Min layer: mirrors maxMove by lowering beta with each child's maxMove value; because the
     * test is strict, beta equal to alpha keeps searching.
     */
    private int minMove(BelrenexDama board, int step, int alpha, int beta)
    {

        if (cutOffTest(board, step))
        {
            return eval(board);
        }

        ArrayList<HamleList> moves = board.legalMoves();

        for (int i = 0; i < moves.size(); i++)
        {
            HamleList move = moves.get(i);
            BelrenexDama result = (BelrenexDama) board.clone();

            result.move(move);

            beta = Math.min(beta, maxMove(result, step + 1, alpha, beta));

            if (beta < alpha)
                break;
        }

        return beta;
    }

    /**
     * With maxDepth 2 the order is root move, minMove at step 1, maxMove at step 2, then minMove
     * at step 3 stops and evaluates, so three plies are searched.
     */
    private boolean cutOffTest(BelrenexDama board, int step)
    {
        return step > maxDepth || board.isOyunBitti();

    }

}
