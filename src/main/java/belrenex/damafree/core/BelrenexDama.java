/*
 * Holds an 8x8 board for an orthogonal draughts game and enforces its move rules. Men step forward
 * or sideways, dama pieces slide along columns and rows, and captures jump opponents and are
 * compulsory, with only the longest capture chains offered. One step runs through PerformMove and
 * then performMovePart2, which removes jumped pieces. It then either locks the same piece for
 * another capture or calls completeMovement to promote, recompute the game state and pass the
 * turn. A GUI calls isPulSecilebilir, which fills lastSuggestedsList, then isKareSuggested on a
 * target, then PerformMove. An AI calls legalMoves, which enumerates whole turns as HamleList
 * sequences by replaying them on clones, and then move, which applies one.
 */
package belrenex.damafree.core;

import belrenex.damafree.GuiCallbacks;
import belrenex.damafree.core.ai.Hamle;
import belrenex.damafree.core.ai.HamleList;
import belrenex.damafree.core.ai.MiniMaxAi;

import java.util.ArrayList;

/**
 * Instances are cloned freely for look-ahead, but clone copies only turn and the board, so
 * selectedLock and sonHareketYonu start fresh in a clone. The static fields are shared by every
 * instance and every clone.
 */
public class BelrenexDama implements Cloneable {

    // 0 = empty, 1/2 = pieces of side 1/2, 3/4 = dama of side 1/2
    public int[][] kareler = new int[8][8];
    /**
     * Static, so it is shared by all instances and clones; when true, upgradeLastToDama makes a
     * side's last remaining piece a dama after each completed turn.
     */
    public static boolean sonTasDama;
    public static boolean whiteSide;
    private boolean selectedLock = false;
    private GuiCallbacks gui;
    /**
     * Filled by isPulSecilebilir with the targets of the piece just checked, and read by
     * isKareSuggested, so it is null until the first isPulSecilebilir call.
     */
    public ArrayList<int[]> lastSuggestedsList;
    boolean debug_isMain = true;
    /**
     * Set by completeMovement from getOyunDurumu after each finished turn; isOyunBitti reports
     * whether it has left DEVAM.
     */
    public int DamaOyunDurumu = OyunDurumu.DEVAM;

    /**
     * Direction of the last step within the current turn. The capture scans use it to forbid some
     * directions for the next jump of a chain, and getResultsFiltered and getMaxDepthOfResults
     * swap it temporarily while probing.
     */
    private int sonHareketYonu = HareketYonu.YOK;

    /**
     * Side to move, 1 or 2. It changes only in toggleTurn, so an unchanged value after PerformMove
     * means a capture chain is still going.
     */
    public int turn;
    /**
     * Square of the piece that must keep capturing; it is read only while selectedLock is true.
     */
    int[] selectedNLockedPul = new int[2];

    /**
     * The first index is the column and the second the row, so side 1 men fill rows 1-2 and
     * advance with growing row, and side 2 men fill rows 5-6 and advance with shrinking row.
     */
    private void initGame() {

        for (int j = 1; j <= 2; j++) {
            for (int i = 0; i < 8; i++) {
                kareler[i][j] = Pul.P1;
            }
        }

        for (int j = 5; j <= 6; j++) {
            for (int i = 0; i < 8; i++) {
                kareler[i][j] = Pul.P2;
            }
        }


    }
    /**
     * Ownership is judged against turn, not a side argument, so the same square counts as own or
     * foreign depending on whose turn it is.
     */
    private boolean isKendiTasi(int i,int j)
    {
        int p = kareler[i][j];
        if((p == Pul.P1 || p == Pul.D1) && turn == 1)
            return true;
        else
            return ((p == Pul.P2 || p == Pul.D2) && turn == 2);

    }
    /**
     * Copies the board value by value into a new array, so the instance shares no rows with
     * _kareler. gui stays null, so PerformMove here never animates, and selectedLock and
     * sonHareketYonu keep their field defaults.
     */
    public BelrenexDama(int _pside, int[][] _kareler) {
        this.turn = _pside;
        this.kareler = new int[8][8];

        for (int i = 0; i < 8; i++) {
            for (int j = 0; j < 8; j++) {
                kareler[i][j] = _kareler[i][j];
            }
        }

        this.gui = null;
    }

    /**
     * Starts a fresh game from initGame; secondPlayerStarts gives the first turn to side 2.
     */
    public BelrenexDama(GuiCallbacks gui, boolean secondPlayerStarts) {
        initGame();
        if (secondPlayerStarts) {
            turn = 2;
        } else {
            turn = 1;
        }
        this.gui = gui;
    }

    /**
     * Returns the own pieces that must capture. First every own piece with at least one capture is
     * collected, limited to the locked piece while a chain is running. Then each piece's longest
     * chain is measured by simulation, and only pieces reaching the maximum are kept. Example: if
     * one piece can take 1 and another 2 in a row, only the second is returned. An empty result
     * means no capture is compulsory.
     */
    private ArrayList<int[]> checkAlmakMecburi() {
        ArrayList<int[]> aiList = new ArrayList<>();
        int i, j;
        for (i = 0; i < 8; i++) {
            for (j = 0; j < 8; j++) {
                if (isKendiTasi(i, j)) {
                    if (getAlinabilenTaslarList(i, j).size() > 0) {
                        if (selectedLock) {
                            if (i == selectedNLockedPul[0] && j == selectedNLockedPul[1]) {
                                aiList.add(new int[]{i, j});
                            }

                        } else {
                            aiList.add(new int[]{i, j});
                        }
                    }
                }
            }
        }
        // mx starts at 0, but every piece in aiList has at least one capture, so each count is at
        // least 1 and mx ends at the true maximum.
        int mx = 0;
        for (i = 0; i < aiList.size(); i++) {
            int[] taslist = aiList.get(i);
            int hx = taslist[0];
            int hy = taslist[1];
            int tm = getAlinabilenMaximumTasSayisi(hx, hy, turn, this);
            if (tm > mx) {
                mx = tm;
            }
        }
        ArrayList<int[]> fbest = new ArrayList<>();
        for (i = 0; i < aiList.size(); i++) {
            int[] taslist = aiList.get(i);
            int hx = taslist[0];
            int hy = taslist[1];
            // The count is recomputed here rather than kept from the loop above, so each candidate
            // is simulated twice.
            if (getAlinabilenMaximumTasSayisi(hx, hy, turn, this) == mx) {
                fbest.add(taslist);
            }
        }
        return fbest;
    }


    /**
     * Counts the pieces taken in the longest capture chain from (px, py). Each capture is replayed
     * on a clone of _dama, and if the clone's turn has not flipped, the count from the landing
     * square is added. Example: a capture whose landing square offers one more gives 1 + 1 = 2.
     * Callers here pass the receiver as _dama. PerformMove on the clones also updates MiniMaxAi's
     * static markers.
     */
    int getAlinabilenMaximumTasSayisi(int px, int py, int side, BelrenexDama _dama) {
        int receivedMax = 0;
        ArrayList<int[]> list = getAlinabilenTaslarList(px, py);
        for (int i = 0; i < list.size(); i++) {
            int[] hl = list.get(i);
            BelrenexDama sim = (BelrenexDama) _dama.clone();
            sim.PerformMove(px, py, hl[0], hl[1]);
            int tas = 1;
            // sim.turn equals side only when performMovePart2 locked the piece for another capture
            // instead of completing the turn.
            if (side == sim.turn) {
                tas += sim.getAlinabilenMaximumTasSayisi(hl[0], hl[1], side, sim);
            }
            if (tas > receivedMax) {
                receivedMax = tas;
            }
        }
        return receivedMax;
    }


    /**
     * Returns a new board with the piece moved and every occupied square strictly between source
     * and target on their shared column or row emptied; board itself is left untouched and no
     * instance state is read. A move sharing neither column nor row only relocates the piece.
     */
    public int[][] simulateMovement(int topx, int topy, int toppx, int toppy, int[][] board) {

        int[][] rt = new int[8][8];
        for (int i = 0; i < 8; i++) {
            for (int j = 0; j < 8; j++) {
                rt[i][j] = board[i][j];
            }
        }

        // Example: a move from (2,3) to (2,5) empties only (2,4).
        if (topx == toppx) {
            int min, max;
            min = Math.min(topy, toppy);
            max = Math.max(topy, toppy);
            for (int i = min + 1; i < max; i++) {
                if (rt[toppx][i] != Pul.BOS) {
                    rt[toppx][i] = Pul.BOS;

                }
            }

        } else if (topy == toppy) {
            int min, max;
            min = Math.min(topx, toppx);
            max = Math.max(topx, toppx);
            for (int i = min + 1; i < max; i++) {
                if (rt[i][toppy] != Pul.BOS) {
                    rt[i][toppy] = Pul.BOS;
                }
            }
        }
        // The target is written from the source before the source is cleared, so a move onto its
        // own square leaves that square empty.
        rt[toppx][toppy] = rt[topx][topy];
        rt[topx][topy] = Pul.BOS;
        return rt;
    }

    /**
     * Answers for the piece last checked by isPulSecilebilir, since lastSuggestedsList comes from
     * that call.
     */
    public boolean isKareSuggested(int px, int py) {
        for (int i = 0; i < lastSuggestedsList.size(); i++) {
            int hpos[] = lastSuggestedsList.get(i);
            if (px == hpos[0]) {
                if (py == hpos[1]) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Plays one step of a move. The turn flips only if this step ends the move, so a capture chain
     * takes several calls.
     */
    public void PerformMove(int P_PrevX, int P_PrevY, int P_NextX, int P_NextY) {
        // The static MiniMaxAi markers are reset on every step, including steps on clones, and are
        // set again only below.
        MiniMaxAi.clearSonDama();
        int pulTuru = kareler[P_PrevX][P_PrevY];
        // The source square is cleared before the animation and before performMovePart2. That is
        // why the piece value travels on as pulTuru.
        kareler[P_PrevX][P_PrevY] = Pul.BOS;
        // A side 1 man stepping from row 6 to row 7 has its column recorded with MiniMaxAi, and
        // likewise a side 2 man from row 1 to row 0. A jump from row 5 to row 7 does not qualify,
        // because the source row must be 6.
        if (pulTuru == Pul.P1) {
            if (P_PrevY == 6) {
                if (P_NextY == 7)
                    MiniMaxAi.setSonDamaD1(P_PrevX);
            }
        } else if (pulTuru == Pul.P2) {
            if (P_PrevY == 1) {
                if (P_NextY == 0)
                    MiniMaxAi.setSonDamaD2(P_PrevX);
            }
        }
        if (gui != null) {
            gui.AnimateMovement(P_PrevX, P_PrevY, P_NextX, P_NextY, pulTuru);
        }
        performMovePart2(P_PrevX, P_PrevY, P_NextX, P_NextY, pulTuru);
    }

    /**
     * Writes the piece at the target, stores the step direction, then empties every occupied
     * square strictly between source and target. t records whether anything was removed, which
     * happens only in a capture, because plain steps and dama slides pass over empty squares.
     */
    public void performMovePart2(int P_PrevX, int P_PrevY, int P_NextX, int P_NextY, int pulTuru) {
        kareler[P_NextX][P_NextY] = pulTuru;
        sonHareketYonu = HareketYonu.hareketYonu(P_PrevX, P_PrevY, P_NextX, P_NextY);


        boolean t = false;
        if (P_PrevX == P_NextX) {

            int min, max;
            min = Math.min(P_PrevY, P_NextY);
            max = Math.max(P_PrevY, P_NextY);
            for (int i = min + 1; i < max; i++) {

                if (kareler[P_NextX][i] != Pul.BOS) {
                    kareler[P_NextX][i] = Pul.BOS;
                    t = true;

                }
            }
        } else if (P_PrevY == P_NextY) {

            int min, max;
            min = Math.min(P_PrevX, P_NextX);
            max = Math.max(P_PrevX, P_NextX);
            for (int i = min + 1; i < max; i++) {
                if (kareler[i][P_NextY] != Pul.BOS) {
                    kareler[i][P_NextY] = Pul.BOS;
                    t = true;
                }
            }
        }

        // after a capture the same piece must continue capturing if it can
        if (t && getAlinabilenTaslarList(P_NextX, P_NextY).size() > 0) {
            // The turn is not toggled here. getSuggestions and checkAlmakMecburi then offer only
            // this piece, and its next captures obey the sonHareketYonu just stored.
            selectedLock = true;
            selectedNLockedPul[0] = P_NextX;
            selectedNLockedPul[1] = P_NextY;
        } else {
            // The move is over here, including after a capture whose landing square offers no
            // further capture.
            completeMovement();
        }
    }

    /**
     * Order matters: promotion runs while turn still names the mover, so checkAndUpgradeToDama
     * promotes that side's men, and the game state is computed from the promoted board before the
     * turn passes.
     */
    private void completeMovement() {
        checkAndUpgradeToDama();
        upgradeLastToDama();
        DamaOyunDurumu = getOyunDurumu();
        selectedLock = false;
        toggleTurn();
    }

    public boolean isOyunBitti() {
        return DamaOyunDurumu != OyunDurumu.DEVAM;
    }

    /**
     * Resetting sonHareketYonu to YOK lets the next side's first capture go in any direction. A
     * turn value other than 1 or 2 is left unchanged.
     */
    private void toggleTurn() {
        sonHareketYonu = HareketYonu.YOK;
        if (turn == 1) {
            turn = 2;
        } else if (turn == 2) {
            turn = 1;
        }
    }

    /**
     * True when the square holds a piece that does not belong to the other side and getSuggestions
     * finds at least one target for it. Except for an empty square, which returns first,
     * lastSuggestedsList is replaced even when the answer is false. A side other than 1 or 2
     * always gives false.
     */
    public boolean isPulSecilebilir(int posX, int posY, int side) {
        if (isKareBos(posX, posY)) return false;
        lastSuggestedsList = getSuggestions(posX, posY);
        if (side == 1) {
            return (kareler[posX][posY] != Pul.P2 &&
                    kareler[posX][posY] != Pul.D2) &&
                    lastSuggestedsList.size() > 0;
        } else if (side == 2) {
            return (kareler[posX][posY] != Pul.P1 &&
                    kareler[posX][posY] != Pul.D1) &&
                    lastSuggestedsList.size() > 0;
        }
        return false;
    }


    private boolean isKareBos(int posX, int posY) {
        return kareler[posX][posY] == Pul.BOS;
    }




    /**
     * DEVAM while the game goes on, P1_KAZANDI when side 2 has no pieces, P2_KAZANDI when side 1
     * has none, BERABERE with one piece each. The scan returns DEVAM early once both sides have at
     * least two. An empty board gives P2_KAZANDI, because taslar_1 == 0 is tested first.
     */
    private int getOyunDurumu() {

        int taslar_1 = 0,
                taslar_2 = 0;
        for (int i = 0; i < 8; i++) {
            for (int j = 0; j < 8; j++) {
                if (kareler[i][j] == Pul.P1 ||
                        kareler[i][j] == Pul.D1) {
                    taslar_1++;
                } else if (kareler[i][j] == Pul.P2 ||
                        kareler[i][j] == Pul.D2) {
                    taslar_2++;
                }

                if (taslar_1 >= 2 && taslar_2 >= 2) {
                    return OyunDurumu.DEVAM;
                }
            }
        }
        // Example: one piece for side 1 against five for side 2 matches none of these tests and
        // stays DEVAM.
        if (taslar_1 == 1 && taslar_2 == 1) {
            return OyunDurumu.BERABERE;
        } else if (taslar_1 == 0) {
            return OyunDurumu.P2_KAZANDI;
        } else if (taslar_2 == 0) {
            return OyunDurumu.P1_KAZANDI;
        }
        return OyunDurumu.DEVAM;
    }



    /**
     * Lists non-capturing targets. A man moves one square forward (row +1 for side 1, row -1 for
     * side 2) or one square sideways, never back. A dama slides along its column and row up to the
     * first occupied square or the edge. Any other value, including an empty square, yields an
     * empty list.
     */
    private ArrayList<int[]> getFreeMoveList(int posX, int posY) {
        int piece = kareler[posX][posY];
        ArrayList<int[]> aiList = new ArrayList<>();
        if (piece == Pul.P1) {
            if (posY + 1 < 8) {
                if (kareler[posX][posY + 1] == Pul.BOS) {
                    aiList.add(new int[]{posX, posY + 1});
                }
            }
            if (posX - 1 >= 0) {
                if (kareler[posX - 1][posY] == Pul.BOS) {
                    aiList.add(new int[]{posX - 1, posY});
                }
            }
            if (posX + 1 < 8) {
                if (kareler[posX + 1][posY] == Pul.BOS) {
                    aiList.add(new int[]{posX + 1, posY});
                }
            }
        } else if (piece == Pul.P2) {
            if (posY - 1 >= 0) {
                if (kareler[posX][posY - 1] == Pul.BOS) {
                    aiList.add(new int[]{posX, posY - 1});
                }
            }
            if (posX - 1 >= 0) {
                if (kareler[posX - 1][posY] == Pul.BOS) {
                    aiList.add(new int[]{posX - 1, posY});
                }
            }
            if (posX + 1 < 8) {
                if (kareler[posX + 1][posY] == Pul.BOS) {
                    aiList.add(new int[]{posX + 1, posY});
                }
            }
        }




        // Each of the four loops stops at the first occupied square, so a dama never passes over a
        // piece without capturing it.
        if (piece == Pul.D1 || piece == Pul.D2) {
            for (int i = posY + 1; i < 8; i++) {
                if (kareler[posX][i] == Pul.BOS)
                    aiList.add(new int[]{posX, i});
                else break;
            }
            for (int i = posY - 1; i >= 0; i--) {
                if (kareler[posX][i] == Pul.BOS)
                    aiList.add(new int[]{posX, i});
                else break;
            }
            for (int i = posX - 1; i >= 0; i--) {
                if (kareler[i][posY] == Pul.BOS)
                    aiList.add(new int[]{i, posY});
                else break;
            }
            for (int i = posX + 1; i < 8; i++) {
                if (kareler[i][posY] == Pul.BOS)
                    aiList.add(new int[]{i, posY});
                else break;
            }
        }

        return aiList;
    }

    /**
     * A scan stops at the mover's own piece. At the first rakip piece it yields every empty square
     * beyond it, but only if the square just behind is empty.
     */
    private ArrayList<int[]> getDamaninAlabilecegiTaslarList(int posX, int posY) {
        // Own and opponent values come from turn, so the scan serves whichever side is to move,
        // whatever piece sits on (posX, posY).
        int rakipdurum1 = 0;
        int rakipdurum2 = 0;
        int kendidurum1 = 0;
        int kendidurum2 = 0;
        if (turn == 1) {
            rakipdurum1 = Pul.D2;
            rakipdurum2 = Pul.P2;
            kendidurum1 = Pul.D1;
            kendidurum2 = Pul.P1;
        } else if (turn == 2) {
            rakipdurum1 = Pul.D1;
            rakipdurum2 = Pul.P1;
            kendidurum1 = Pul.D2;
            kendidurum2 = Pul.P2;
        }
        ArrayList<int[]> aiList = new ArrayList<>();
        // The bound i < 7 keeps kareler[posX][i + 1] inside the board, so an opponent on row 7,
        // with no square behind it, is never jumped. Empty squares before the opponent are passed
        // over, which gives the dama its long-range capture.
        for (int i = posY + 1; i < 7; i++) {
            // Each scan is skipped for one value of sonHareketYonu. toggleTurn resets it to YOK,
            // which matches none, so the first step of a turn is never restricted.
            if(sonHareketYonu == HareketYonu.ASAGI)break;
            if (kareler[posX][i] == kendidurum2 || kareler[posX][i] == kendidurum1) {
                break;
            }
            else if(kareler[posX][i] == rakipdurum1 || kareler[posX][i] == rakipdurum2)
            {
                // Example: a dama at (3,1), an opponent at (3,4), rows 2, 3, 5 and 6 empty and row
                // 7 occupied gives the targets (3,5) and (3,6).
                if(kareler[posX][i+1] == Pul.BOS)
                {
                    for (int a = i+1; a < 8; a++) {
                        if (kareler[posX][a] == Pul.BOS)
                            aiList.add(new int[]{posX, a});
                        else break;
                    }
                    break;
                }else break;
            }
        }
        // Mirror of the first scan towards row 0; the bound i > 0 keeps i - 1 in range.
        for (int i = posY - 1; i > 0; i--) {
            if(sonHareketYonu == HareketYonu.YUKARI)break;
            if (kareler[posX][i] == kendidurum2 || kareler[posX][i] == kendidurum1) {
                break;
            }
            else if(kareler[posX][i] == rakipdurum1 || kareler[posX][i] == rakipdurum2)
            {
                if(kareler[posX][i-1] == Pul.BOS)
                {
                    for (int a = i-1; a >= 0; a--) {
                        if (kareler[posX][a] == Pul.BOS)
                            aiList.add(new int[]{posX, a});
                        else break;
                    }
                    break;
                }else break;
            }
        }
        // The last two scans follow the same pattern along the row, towards column 0 and towards
        // column 7.
        for (int i = posX - 1; i > 0; i--) {
            if(sonHareketYonu == HareketYonu.SAG)break;
            if (kareler[i][posY] == kendidurum2 || kareler[i][posY] == kendidurum1) {
                break;
            }
            else if(kareler[i][posY] == rakipdurum1 || kareler[i][posY] == rakipdurum2)
            {
                if(kareler[i-1][posY] == Pul.BOS)
                {
                    for (int a = i-1; a >= 0; a--) {
                        if (kareler[a][posY] == Pul.BOS)
                            aiList.add(new int[]{a, posY});
                        else break;
                    }
                    break;
                }else break;
            }
        }
        for (int i = posX + 1; i < 7; i++) {
            if(sonHareketYonu == HareketYonu.SOL)break;
            if (kareler[i][posY] == kendidurum2 || kareler[i][posY] == kendidurum1) {
                break;
            }
            else if(kareler[i][posY] == rakipdurum1 || kareler[i][posY] == rakipdurum2)
            {
                if(kareler[i+1][posY] == Pul.BOS)
                {
                    for (int a = i+1; a < 8; a++) {
                        if (kareler[a][posY] == Pul.BOS)
                            aiList.add(new int[]{a, posY});
                        else break;
                    }
                    break;
                }else break;
            }
        }
        return aiList;
    }

    // keeps only the captures that lead to the longest capture chain
    private ArrayList<int[]> getResultsFiltered(ArrayList<int[]> list, int posX, int posY) {
        // piece only decides whether the dama or the man scan is used below; the side still comes
        // from turn.
        int piece = kareler[posX][posY];
        int[] value = new int[list.size()];
        for (int i = 0; i < list.size(); i++) {
            int[] dd = list.get(i);
            int bdurum = sonHareketYonu;
            sonHareketYonu = HareketYonu.hareketYonu(posX, posY, dd[0], dd[1]);
            value[i] = getMaxDepthOfResults(dd[0], dd[1], piece);
            sonHareketYonu = bdurum;

        }
        int max = 0;
        for (int i = 0; i < value.length; i++) {
            if (value[i] > max) {
                max = value[i];
            }
        }
        ArrayList<int[]> rtlist = new ArrayList<>();
        for (int i = 0; i < value.length; i++) {
            if (max == value[i]) {
                rtlist.add(list.get(i));
            }
        }
        return rtlist;
    }

    /**
     * Depth-first count of further captures from (posX, posY). Each candidate jump is tried by
     * snapshotting the board into b, emptying the squares between, recursing from the landing
     * square, then restoring the board and sonHareketYonu, so callers see kareler unchanged. No
     * capture gives 0, and one capture with nothing after it gives 0 + 1 = 1.
     */
    private int getMaxDepthOfResults(int posX, int posY, int piece) {
        ArrayList<int[]> list = getTasAlabilirList(posX, posY, piece);
        if (list.size() == 0) {
            return 0;
        }
        int max = 0;
        // b is reused across iterations but refilled at the start of each one, and every recursive
        // call allocates its own, so nested restores stay separate.
        int[][] b = new int[8][8];
        for (int i = 0; i < list.size(); i++) {
            int[] dd = list.get(i);
            int bdurum = sonHareketYonu;
            for (int h = 0; h < 8; h++) {
                for (int j = 0; j < 8; j++) {
                    b[h][j] = kareler[h][j];
                }
            }
            sonHareketYonu = HareketYonu.hareketYonu(posX, posY, dd[0], dd[1]);
            if (posX == dd[0]) {
                int min, max2;
                min = Math.min(posY, dd[1]);
                max2 = Math.max(posY, dd[1]);
                for (int f = min + 1; f < max2; f++) {
                    if (kareler[dd[0]][f] != Pul.BOS) {
                        kareler[dd[0]][f] = Pul.BOS;
                    }
                }
            } else if (posY == dd[1]) {
                int min, max2;
                min = Math.min(posX, dd[0]);
                max2 = Math.max(posX, dd[0]);
                for (int f = min + 1; f < max2; f++) {
                    if (kareler[f][dd[1]] != Pul.BOS) {
                        kareler[f][dd[1]] = Pul.BOS;
                    }
                }
            }

            int _md = getMaxDepthOfResults(dd[0], dd[1], piece);
            sonHareketYonu = bdurum;
            for (int h = 0; h < 8; h++) {
                for (int j = 0; j < 8; j++) {
                    kareler[h][j] = b[h][j];
                }
            }
            if (_md > max) {
                max = _md;
            }
        }
        return max + 1;
    }


    /**
     * Dispatches on the given piece value rather than the square, so probing keeps using the
     * mover's kind while the board changes.
     */
    private ArrayList<int[]> getTasAlabilirList(int posX, int posY, int piece) {
        if (piece == Pul.D1 || piece == Pul.D2) {
            return getDamaninAlabilecegiTaslarList(posX, posY);
        } else
            return getPulunAlabilecegiTaslarList(posX, posY);
    }

    /**
     * Captures open to the piece now on (posX, posY); the side is taken from turn.
     */
    ArrayList<int[]> getAlinabilenTaslarList(int posX, int posY) {
        int piece = kareler[posX][posY];
        return getTasAlabilirList(posX, posY, piece);
    }


    /**
     * A man captures by jumping an adjacent opponent man or dama to the empty square two steps
     * away, forward or sideways but never backward. Any turn other than 1 is handled as side 2.
     */
    private ArrayList<int[]> getPulunAlabilecegiTaslarList(int px, int py) {

        int side;
        if (turn == 1) side = 1;
        else side = 2;
        ArrayList<int[]> aiList = new ArrayList<>();


        if (side == 1) {
            if (py + 2 < 8) {
                if ((kareler[px][py + 1] == Pul.P2 ||
                        kareler[px][py + 1] == Pul.D2) &&
                        kareler[px][py + 2] == Pul.BOS) {
                    aiList.add(new int[]{px, py + 2});
                }
            }
            if (px - 2 >= 0) {
                if ((kareler[px - 1][py] == Pul.P2 ||
                        kareler[px - 1][py] == Pul.D2) &&
                        kareler[px - 2][py] == Pul.BOS) {

                    // For side 1, the jump to lower columns is dropped right after a step with
                    // direction SAG, and the jump to higher columns below is dropped after SOL.
                    if (sonHareketYonu != HareketYonu.SAG)
                        aiList.add(new int[]{px - 2, py});
                }
            }
            if (px + 2 < 8) {
                if ((kareler[px + 1][py] == Pul.P2 ||
                        kareler[px + 1][py] == Pul.D2) &&
                        kareler[px + 2][py] == Pul.BOS) {
                    if (sonHareketYonu != HareketYonu.SOL)
                        aiList.add(new int[]{px + 2, py});
                }
            }

        } else if (side == 2) {
            if (py - 2 >= 0) {
                if ((kareler[px][py - 1] == Pul.P1 ||
                        kareler[px][py - 1] == Pul.D1) &&
                        kareler[px][py - 2] == Pul.BOS) {
                    aiList.add(new int[]{px, py - 2});
                }
            }
            if (px - 2 >= 0) {
                if ((kareler[px - 1][py] == Pul.P1 ||
                        kareler[px - 1][py] == Pul.D1) &&
                        kareler[px - 2][py] == Pul.BOS) {
                    aiList.add(new int[]{px - 2, py});
                }
            }
            if (px + 2 < 8) {
                if ((kareler[px + 1][py] == Pul.P1 ||
                        kareler[px + 1][py] == Pul.D1) &&
                        kareler[px + 2][py] == Pul.BOS) {
                    aiList.add(new int[]{px + 2, py});
                }
            }
        }
        return aiList;
    }


    /**
     * With the static sonTasDama set, a side left with exactly one piece has it made a dama by
     * writing the raw value 3 or 4 from the kareler encoding. The column loop breaks once both
     * sides have more than one piece, since neither can then be down to one. Any occupied square
     * not holding a side 1 piece counts for side 2. Example: side 1 with only a man at (3,4) gets
     * kareler[3][4] = 3.
     */
    private void upgradeLastToDama() {
        if (sonTasDama) {
            int count1 = 0;
            int count2 = 0;
            int[] posBeyaz = new int[]{0, 0};
            int[] posSiyah = new int[]{0, 0};
            for (int i = 0; i < 8; i++) {
                if (count1 > 1 && count2 > 1) break;
                for (int j = 0; j < 8; j++) {
                    int m = kareler[i][j];
                    if (m != Pul.BOS) {
                        if (m == Pul.P1 ||
                                m == Pul.D1) {
                            count1++;
                            posBeyaz = new int[]{i, j};
                        } else {
                            count2++;
                            posSiyah = new int[]{i, j};
                        }
                    }
                }
            }
            if (count1 == 1) kareler[posBeyaz[0]][posBeyaz[1]] = 3;
            if (count2 == 1) kareler[posSiyah[0]][posSiyah[1]] = 4;
        }
    }

    /**
     * Runs before toggleTurn, so only the mover's men on the far row are promoted: side 1 on row
     * 7, side 2 on row 0.
     */
    private void checkAndUpgradeToDama() {

        if (turn == 1) {
            for (int i = 0; i < 8; i++) {
                if (kareler[i][7] == Pul.P1) {
                    kareler[i][7] = Pul.D1;
                }
            }
        } else if (turn == 2) {
            for (int i = 0; i < 8; i++) {
                if (kareler[i][0] == Pul.P2) {
                    kareler[i][0] = Pul.D2;
                }
            }
        }
    }

    /**
     * Squares the side to move may pick: the compulsory capturers if there are any, otherwise
     * every own piece with at least one free move.
     */
    public ArrayList<int[]> neSecilebilir() {
        ArrayList<int[]> alist = checkAlmakMecburi();
        if (alist.size() > 0) return alist;
        ArrayList<int[]> alist2 = new ArrayList<>();
        for (int i = 0; i < 8; i++) {
            for (int j = 0; j < 8; j++) {
                if (isKendiTasi(i,j)) {
                    if (getFreeMoveList(i, j).size() > 0) {
                        alist2.add(new int[]{i, j});
                    }
                }
            }
        }
        return alist2;
    }

    /**
     * Targets for the piece at (px, py). While a chain is locked, only the locked piece gets
     * targets, and those are its captures filtered to the longest chain. Otherwise, when some
     * capture is compulsory, only the pieces from checkAlmakMecburi get their filtered captures
     * and every other square gets an empty list. With no compulsory capture, a piece of the side
     * to move has no captures, so the result is its free moves.
     */
    public ArrayList<int[]> getSuggestions(int px, int py) {
        if(selectedLock){
            if (px == selectedNLockedPul[0] &&
                    py == selectedNLockedPul[1]) {
                return getResultsFiltered(getAlinabilenTaslarList(px, py), px, py);
            }else return new ArrayList<>();
        }
        ArrayList<int[]> F_secilecekTaslar = checkAlmakMecburi();
        ArrayList<int[]> posList = new ArrayList<>();
        if (F_secilecekTaslar.size() > 0) {
            for (int i = 0; i < F_secilecekTaslar.size(); i++) {
                int[] psk = F_secilecekTaslar.get(i);
                if (psk[0] == px &&
                        psk[1] == py) {
                    return getResultsFiltered(getAlinabilenTaslarList(px, py), px, py);
                }
            }
            return posList;
        } else {
            posList.addAll(getFreeMoveList(px, py));
            posList.addAll(getResultsFiltered(getAlinabilenTaslarList(px, py), px, py));
            return posList;
        }

    }


    /**
     * Enumerates every complete turn for the side to move as a HamleList; a capture chain is one
     * entry holding all its steps.
     */
    public ArrayList<HamleList> legalMoves() {
        ArrayList<HamleList> rtlist = new ArrayList<>();
        HamleList current = new HamleList();
        getHList(current, rtlist, this);
        return rtlist;
    }

    /**
     * Depth-first search over clones. Each selectable piece and suggested target is played on a
     * fresh clone of _dama, and cc, a clone of current, gets that Hamle appended. If the clone's
     * turn is unchanged, the chain continues from the clone, which still carries its lock and last
     * direction; otherwise cc is a finished turn and goes into list. Only _dama is consulted,
     * never the receiver.
     */
    void getHList(HamleList current, ArrayList<HamleList> list, BelrenexDama _dama) {
        ArrayList<int[]> secilecek_taslar = _dama.neSecilebilir();
        for (int i = 0; i < secilecek_taslar.size(); i++) {
            int[] oynanacak_tas_pos = secilecek_taslar.get(i);
            ArrayList<int[]> kare_list = _dama.getSuggestions(oynanacak_tas_pos[0], oynanacak_tas_pos[1]);
            for (int j = 0; j < kare_list.size(); j++) {
                int[] _kare_pos = kare_list.get(j);
                Hamle hamle = new Hamle(oynanacak_tas_pos[0], oynanacak_tas_pos[1], _kare_pos[0], _kare_pos[1]);
                BelrenexDama sim = (BelrenexDama) _dama.clone();
                sim.PerformMove(hamle.fromX, hamle.fromY, hamle.toX, hamle.toY);
                HamleList cc = (HamleList) current.clone();
                cc.hamleler.add(hamle);
                // same side still to move: the capture chain continues
                if (sim.turn == _dama.turn) {
                    getHList(cc, list, sim);
                } else {
                    list.add(cc);
                }
            }
        }
    }

    /**
     * Applies a sequence from legalMoves step by step. The intermediate steps keep turn unchanged
     * and the lock set, so the turn flips only if the list holds a whole turn in order.
     */
    public void move(HamleList current) {
        for (int i = 0; i < current.hamleler.size(); i++) {
            Hamle ax = current.hamleler.get(i);
            PerformMove(ax.fromX, ax.fromY, ax.toX, ax.toY);
        }
    }

    /**
     * Copies turn and the board through the two-argument constructor. gui, selectedLock,
     * sonHareketYonu and lastSuggestedsList are not carried over, and debug_isMain is false in the
     * copy.
     */
    @Override
    public Object clone() {
        BelrenexDama bb = new BelrenexDama(turn, kareler);
        bb.debug_isMain = false;
        return bb;
    }

    /**
     * Concatenates the 64 cell values column by column, with the outer index being the column;
     * with values 0 to 4, each cell is one character.
     */
    public String getStringBoard() {
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < 8; i++) {
            for (int j = 0; j < 8; j++) {
                s.append(String.valueOf(kareler[i][j]));
            }
        }
        return s.toString();
    }


}
