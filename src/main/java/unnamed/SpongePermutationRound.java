/*
 * Rewrites the lanes of one LaneState in place with a fixed, straight-line sequence of bitwise
 * AND, OR, XOR and AND-NOT steps, with no loops, branches, shifts or arithmetic. The LaneState
 * comes from the constructor and is kept by reference, so each call changes the object its creator
 * and any other holder see, and a second call starts from whatever the first left behind. Only
 * bitwise operators are used, so each bit position of every lane written depends only on the same
 * bit position of the lanes read. Many lanes serve as scratch values that are written, read a few
 * steps later and then overwritten, so each step relies on the exact state the steps before it
 * left, and reordering or dropping a step changes the result.
 */
package unnamed;

/**
 * Holds no lane data of its own; every call reads and rewrites the shared LaneState fields, so
 * results depend on what earlier calls or other holders left there.
 */
final class SpongePermutationRound implements BlockTransform {
	/**
	 * Assigned only by the constructor in the code shown; every statement of permute dereferences
	 * it.
	 */
	private LaneState backer;
	
	/**
	 * Keeps the caller's reference as is, so the writes made by permute land in that same object.
	 * A null argument is stored without a check, and permute then throws NullPointerException on
	 * its first statement.
	 */
	SpongePermutationRound(LaneState backer) {
		this.backer = backer;	
	}
	
	// Fixed boolean circuit applied in place to the shared lane state; both arrays are ignored.
	@Override
	public final void permute(byte[] input, byte[] output) {
		// Together with the next statement this leaves lane30 equal to the incoming lane30 ^
		// lane162 ^ lane48; the XORed lane162 survives only inside lane30, because lane162 is
		// reassigned right after.
		backer.lane162 ^= backer.lane48;
		backer.lane30 ^= backer.lane162;
		// lane162 and lane67 receive the same value, as do lane101 and lane131; each copy is
		// changed differently further down. Example: lane30 = 1100 and lane46 = 1010 give 1000 for
		// the AND pair and 0100 for the AND-NOT pair. lane30 is not written again in this method
		// and lane46 never is, so later reads see the same inputs.
		backer.lane162 = backer.lane30 & backer.lane46;
		backer.lane67 = backer.lane30 & backer.lane46;
		backer.lane101 = backer.lane30 & ~backer.lane46;
		backer.lane131 = backer.lane30 & ~backer.lane46;
		// lane96 keeps its incoming value until near the end of the method, so this read and every
		// later read above that point see the caller's value.
		backer.lane111 = backer.lane96 & backer.lane115;
		// The lane104 chain computes (((((lane111 & lane134) ^ lane102) & ~lane9) ^ lane116) |
		// lane63) ^ lane48 with the still-incoming lane48, then folds the result into lane26.
		backer.lane104 = backer.lane111 & backer.lane134;
		backer.lane104 ^= backer.lane102;
		backer.lane104&= ~backer.lane9;
		backer.lane104 ^= backer.lane116;
		backer.lane104 |= backer.lane63;
		backer.lane104 ^= backer.lane48;
		backer.lane26 ^= backer.lane104;
		// From the updated lane26 and lane4 this block builds the basic two-input combinations.
		// Example: lane4 = 1100 and lane26 = 1010 give lane104 = 1000 (AND), lane48 = 0110 (XOR),
		// lane102 = 1110 (OR), lane125 = 0010 and lane80 = 0100.
		backer.lane104 = backer.lane26 & backer.lane4;
		backer.lane48 = backer.lane26 ^ backer.lane4;
		backer.lane116 = backer.lane34 | backer.lane48;
		backer.lane102 = backer.lane4 | backer.lane26;
		backer.lane125 = backer.lane26 & ~backer.lane4;
		// lane125 holds only positions where lane26 is set and lane4 is not, so lane143 equals
		// lane4 | lane26, the same value as lane102.
		backer.lane143 = backer.lane4 | backer.lane125;
		backer.lane80 = backer.lane4 & ~backer.lane26;
		backer.lane161 = backer.lane34 | backer.lane80;
		// lane4 & ~(lane4 & ~lane26) reduces to lane4 & lane26, so lane58 starts equal to lane104;
		// with the sample values above both are 1000.
		backer.lane58 = backer.lane4 & ~backer.lane80;
		backer.lane126 = backer.lane34 | backer.lane58;
		// XOR cascade: lane106 ends up with its old value XOR the old lane148, the old lane146 and
		// lane111 as set from lane96 & lane115; lane111 has to be read here before it is masked
		// next.
		backer.lane146 = backer.lane111 ^ backer.lane146;
		backer.lane148 = backer.lane146 ^ backer.lane148;
		backer.lane106 = backer.lane148 ^ backer.lane106;
		// lane111 becomes lane11 ^ (lane111 & ~lane89), and lane11 is rebuilt from it right after;
		// the incoming lane11 is read only here before being replaced.
		backer.lane111 &= ~backer.lane89;
		backer.lane111 = backer.lane11 ^ backer.lane111;
		backer.lane11 = backer.lane134 & ~backer.lane111;
		backer.lane11 = backer.lane157 ^ backer.lane11;
		// Another XOR cascade: lane12 gains lane11 ^ old lane97 ^ old lane64, while lane97 and
		// lane64 keep their partial sums.
		backer.lane97 = backer.lane11 ^ backer.lane97;
		backer.lane64 = backer.lane97 ^ backer.lane64;
		backer.lane12 = backer.lane64 ^ backer.lane12;
		// lane151 becomes lane106 ^ ((lane111 ^ lane151) | lane63) and is folded into lane40,
		// which then drives the four AND and AND-NOT products that follow.
		backer.lane151 = backer.lane111 ^ backer.lane151;
		backer.lane151 |= backer.lane63;
		backer.lane151 = backer.lane106 ^ backer.lane151;
		backer.lane40 = backer.lane151 ^ backer.lane40;
		// lane151 and lane106 both get lane135 & lane40, and lane111 and lane64 both get lane135 &
		// ~lane40; the earlier contents of these four lanes are discarded here.
		backer.lane151 = backer.lane135 & backer.lane40;
		backer.lane106 = backer.lane135 & backer.lane40;
		backer.lane111 = backer.lane135 & ~backer.lane40;
		backer.lane64 = backer.lane135 & ~backer.lane40;
		backer.lane153 = backer.lane73 ^ backer.lane153;
		backer.lane27 = backer.lane153 ^ backer.lane27;
		// OR-ing lane44 in and then XOR-ing it out leaves lane6 & ~lane44: with lane6 = 1100 and
		// lane44 = 1010 the OR gives 1110 and the XOR 0100.
		backer.lane6 |= backer.lane44;
		backer.lane6 = backer.lane44 ^ backer.lane6;
		// lane23 ends up gaining (((lane6 ^ lane88 ^ lane152) & ~lane36) ^ lane27), where lane88
		// absorbs lane6 first and lane152 absorbs lane88.
		backer.lane88 = backer.lane6 ^ backer.lane88;
		backer.lane152 = backer.lane88 ^ backer.lane152;
		backer.lane152&= ~backer.lane36;
		backer.lane152 = backer.lane27 ^ backer.lane152;
		backer.lane23 = backer.lane152 ^ backer.lane23;
		// lane23 now stays unchanged until near the end and acts as the selector in the many
		// lane23 & x and lane23 & ~x terms below, so any change to how it is built reaches all of
		// them.
		backer.lane152 = backer.lane23 & backer.lane114;
		backer.lane152 = backer.lane31 ^ backer.lane152;
		// lane61 ^ (lane23 & lane61) equals lane61 & ~lane23; the result is then masked by ~lane7,
		// XORed with lane103 and OR-ed with lane15.
		backer.lane27 = backer.lane23 & backer.lane61;
		backer.lane27 = backer.lane61 ^ backer.lane27;
		backer.lane27&= ~backer.lane7;
		backer.lane27 = backer.lane103 ^ backer.lane27;
		backer.lane27 = backer.lane15 | backer.lane27;
		backer.lane88 = backer.lane23 & backer.lane103;
		backer.lane88 = backer.lane164 ^ backer.lane88;
		// By the same rule lane153 becomes (lane109 & ~lane23) ^ lane7 before being folded into
		// lane27.
		backer.lane153 = backer.lane23 & backer.lane109;
		backer.lane153 = backer.lane109 ^ backer.lane153;
		backer.lane153^= backer.lane7;
		backer.lane27 = backer.lane153 ^ backer.lane27;
		// lane153 is reused as scratch: here it carries lane72 ^ (lane23 & ~lane103) ^ lane7 into
		// lane139, and the next two statements reuse it for lane103 ^ (lane23 & ~lane31).
		backer.lane153 = backer.lane23 & ~backer.lane103;
		backer.lane153 = backer.lane72 ^ backer.lane153;
		backer.lane153^= backer.lane7;
		backer.lane139 = backer.lane153 ^ backer.lane139;
		backer.lane153 = backer.lane23 & ~backer.lane31;
		backer.lane153 = backer.lane103 ^ backer.lane153;
		// lane73 keeps lane164 ^ (lane23 & ~lane61) for two later reads; lane164 still holds its
		// incoming value here because it is first changed a little further down.
		backer.lane73 = backer.lane23 & ~backer.lane61;
		backer.lane73 = backer.lane164 ^ backer.lane73;
		// lane97 becomes lane114 ^ (lane7 & (lane28 ^ (lane23 & ~lane72))), and lane137 absorbs it
		// before being OR-ed with lane39.
		backer.lane97 = backer.lane23 & ~backer.lane72;
		backer.lane97 = backer.lane28 ^ backer.lane97;
		backer.lane97 = backer.lane7 & backer.lane97;
		backer.lane97 = backer.lane114 ^ backer.lane97;
		backer.lane137 = backer.lane97 ^ backer.lane137;
		backer.lane137 |= backer.lane39;
		// Here the lane7 term is masked out rather than selected: lane97 becomes lane88 ^ ((lane72
		// ^ (lane23 & lane61)) & ~lane7), using lane88 as built just above.
		backer.lane97 = backer.lane23 & backer.lane61;
		backer.lane97 = backer.lane72 ^ backer.lane97;
		backer.lane97&= ~backer.lane7;
		backer.lane97 = backer.lane88 ^ backer.lane97;
		// lane81 becomes lane139 ^ ((lane97 ^ lane81) & ~lane39), and lane122 absorbs it; lane122
		// is not written again in this method and drives the lane56, lane108 and lane122
		// combinations that follow.
		backer.lane81 = backer.lane97 ^ backer.lane81;
		backer.lane81&= ~backer.lane39;
		backer.lane81 = backer.lane139 ^ backer.lane81;
		backer.lane122 = backer.lane81 ^ backer.lane122;
		backer.lane81 = backer.lane56 & ~backer.lane122;
		// lane97 and lane88 both receive lane56 & lane108 & ~lane122 and are then changed
		// differently.
		backer.lane139 = backer.lane108 & ~backer.lane122;
		backer.lane97 = backer.lane56 & backer.lane139;
		backer.lane88 = backer.lane56 & backer.lane139;
		backer.lane72 = backer.lane18 & ~backer.lane122;
		// lane114 first carries lane122 & ~lane108 into lane120, then is rebuilt as lane108 ^
		// (lane56 & that value); each of these three statements reads the lane114 the previous one
		// left.
		backer.lane114 = backer.lane122 & ~backer.lane108;
		backer.lane120 = backer.lane114 ^ backer.lane120;
		backer.lane114 = backer.lane56 & backer.lane114;
		backer.lane114 = backer.lane108 ^ backer.lane114;
		backer.lane28 = backer.lane122 & backer.lane20;
		// lane11 is reused as lane122 ^ lane108 for the next several terms; its previous value was
		// read only by the XOR cascade above.
		backer.lane11 = backer.lane122 ^ backer.lane108;
		backer.lane157 = backer.lane11 ^ backer.lane56;
		backer.lane148 = backer.lane56 & backer.lane11;
		backer.lane148 = backer.lane122 ^ backer.lane148;
		backer.lane88 = backer.lane11 ^ backer.lane88;
		backer.lane146 = backer.lane56 & backer.lane11;
		backer.lane146 = backer.lane11 ^ backer.lane146;
		backer.lane118 = backer.lane56 & ~backer.lane11;
		backer.lane117 = backer.lane56 & backer.lane122;
		backer.lane117 = backer.lane139 ^ backer.lane117;
		backer.lane139 = backer.lane56 & backer.lane122;
		backer.lane139 = backer.lane11 ^ backer.lane139;
		// Masking lane108 out of lane108 | lane122 leaves lane122 & ~lane108, so lane74 becomes
		// lane11 ^ (lane56 & ~(lane122 & ~lane108)).
		backer.lane100 = backer.lane108 | backer.lane122;
		backer.lane118 = backer.lane100 ^ backer.lane118;
		backer.lane97 = backer.lane100 ^ backer.lane97;
		backer.lane74 = backer.lane100 & ~backer.lane108;
		backer.lane74 = backer.lane56 & ~backer.lane74;
		backer.lane74 = backer.lane11 ^ backer.lane74;
		// lane11 switches role once more, now lane122 & lane18, and is next read when lane119 is
		// combined in.
		backer.lane11 = backer.lane122 & backer.lane18;
		backer.lane94 = backer.lane56 & backer.lane122;
		// lane108 & ~lane66 reduces to lane108 & ~lane122 because lane66 is lane122 & lane108.
		// Example: lane108 = 1100 and lane122 = 1010 give lane66 = 1000 and lane128 = 0100.
		backer.lane66 = backer.lane122 & backer.lane108;
		backer.lane87 = backer.lane56 & ~backer.lane66;
		backer.lane87 = backer.lane66 ^ backer.lane87;
		backer.lane128 = backer.lane108 & ~backer.lane66;
		backer.lane81 = backer.lane128 ^ backer.lane81;
		// lane95 and lane25 start from the same product lane56 & lane122 & lane108; only lane25
		// gets lane122 XORed in here.
		backer.lane95 = backer.lane56 & backer.lane66;
		backer.lane25 = backer.lane56 & backer.lane66;
		backer.lane25 = backer.lane122 ^ backer.lane25;
		// lane103 and lane109 both still hold their incoming values here, so lane76 is lane103 ^
		// (lane23 & ~lane109) over caller-supplied inputs and the updated lane23.
		backer.lane76 = backer.lane23 & ~backer.lane109;
		backer.lane76 = backer.lane103 ^ backer.lane76;
		// lane164 gains lane23 and is then used three ways: OR-ed with lane7 for lane69 and for
		// lane152, then masked with ~lane7 for itself, so both ORs must come before that mask.
		backer.lane164 ^= backer.lane23;
		backer.lane69 = backer.lane164 | backer.lane7;
		backer.lane69 = backer.lane152 ^ backer.lane69;
		backer.lane152 = backer.lane164 | backer.lane7;
		backer.lane152 = backer.lane76 ^ backer.lane152;
		backer.lane152 = backer.lane15 | backer.lane152;
		backer.lane164&= ~backer.lane7;
		backer.lane164 = backer.lane73 ^ backer.lane164;
		backer.lane164 = backer.lane15 | backer.lane164;
		backer.lane164 = backer.lane69 ^ backer.lane164;
		// lane69 is reused for lane153 ^ ((lane109 ^ (lane23 & ~lane103)) & ~lane7), then folded
		// with lane152 and lane164 into lane54.
		backer.lane69 = backer.lane23 & ~backer.lane103;
		backer.lane69 = backer.lane109 ^ backer.lane69;
		backer.lane69&= ~backer.lane7;
		backer.lane69 = backer.lane153 ^ backer.lane69;
		backer.lane152 = backer.lane69 ^ backer.lane152;
		backer.lane152&= ~backer.lane39;
		backer.lane152 = backer.lane164 ^ backer.lane152;
		backer.lane54 = backer.lane152 ^ backer.lane54;
		// lane152 and lane164 snapshot lane54 | lane30 and lane54 & ~lane46; both are read again
		// much further down.
		backer.lane152 = backer.lane54 | backer.lane30;
		backer.lane164 = backer.lane54 & ~backer.lane46;
		// lane141, lane137 and lane50 form another XOR cascade fed by lane73 ^ (lane23 & ~lane103
		// & ~lane7).
		backer.lane69 = backer.lane23 & ~backer.lane103;
		backer.lane69&= ~backer.lane7;
		backer.lane69 = backer.lane73 ^ backer.lane69;
		backer.lane141 = backer.lane69 ^ backer.lane141;
		backer.lane137 = backer.lane141 ^ backer.lane137;
		backer.lane50 = backer.lane137 ^ backer.lane50;
		// lane50 now selects among the lane4, lane26 and lane34 products built near the top; most
		// statements in this block pair a lane50 term with one of those products before the
		// products themselves are masked by ~lane50 further down.
		backer.lane137 = backer.lane50 | backer.lane26;
		backer.lane137 = backer.lane143 ^ backer.lane137;
		// lane141 must take lane34 & ~lane137 before lane137 is masked with ~lane34; in the other
		// order lane34 & ~(lane137 & ~lane34) would reduce to plain lane34.
		backer.lane141 = backer.lane34 & ~backer.lane137;
		backer.lane137&= ~backer.lane34;
		backer.lane69 = backer.lane125 & ~backer.lane50;
		backer.lane69 = backer.lane104 ^ backer.lane69;
		backer.lane69&= ~backer.lane34;
		backer.lane69 = backer.lane50 ^ backer.lane69;
		backer.lane73 = backer.lane50 | backer.lane102;
		backer.lane73 = backer.lane58 ^ backer.lane73;
		backer.lane73 = backer.lane34 & backer.lane73;
		// lane4 ^ (lane4 & ~lane50) equals lane4 & lane50; lane4 & ~lane50 is recomputed just
		// below because this statement overwrote it.
		backer.lane153 = backer.lane4 & ~backer.lane50;
		backer.lane153 = backer.lane4 ^ backer.lane153;
		backer.lane116 = backer.lane153 ^ backer.lane116;
		backer.lane153 = backer.lane4 & ~backer.lane50;
		backer.lane153 = backer.lane48 ^ backer.lane153;
		backer.lane126 = backer.lane153 ^ backer.lane126;
		backer.lane73 = backer.lane153 ^ backer.lane73;
		// lane153 becomes (lane102 ^ (lane50 | lane48)) & ~lane34, with lane48 still lane26 ^
		// lane4; lane102 is reassigned before being XORed back into it.
		backer.lane153 = backer.lane50 | backer.lane48;
		backer.lane153 = backer.lane102 ^ backer.lane153;
		backer.lane153&= ~backer.lane34;
		backer.lane109 = backer.lane50 | backer.lane58;
		backer.lane109 = backer.lane48 ^ backer.lane109;
		backer.lane76 = backer.lane50 | backer.lane125;
		backer.lane76 = backer.lane48 ^ backer.lane76;
		backer.lane77 = backer.lane125 & ~backer.lane50;
		backer.lane77 = backer.lane26 ^ backer.lane77;
		backer.lane77&= backer.lane34;
		backer.lane163 = backer.lane143 & ~backer.lane50;
		backer.lane163 = backer.lane104 ^ backer.lane163;
		backer.lane163&= ~backer.lane34;
		// lane58 becomes lane26 ^ (lane50 | lane58); lane141 takes this value before lane58 is
		// masked with ~lane34 and XORed with lane50.
		backer.lane58 = backer.lane50 | backer.lane58;
		backer.lane58 = backer.lane26 ^ backer.lane58;
		backer.lane141 = backer.lane58 ^ backer.lane141;
		backer.lane58&= ~backer.lane34;
		backer.lane58 = backer.lane50 ^ backer.lane58;
		// lane104 is reused for lane26 ^ (lane50 | lane125); lane112 keeps its AND with lane34,
		// while lane104 becomes its OR with lane34 XOR lane109.
		backer.lane104 = backer.lane50 | backer.lane125;
		backer.lane104 = backer.lane26 ^ backer.lane104;
		backer.lane112 = backer.lane34 & backer.lane104;
		backer.lane104 = backer.lane34 | backer.lane104;
		backer.lane104 = backer.lane109 ^ backer.lane104;
		// lane102 becomes lane125 ^ (lane50 | lane102) with the still-unmasked lane125, which is
		// why the ~lane50 mask on lane125 comes only afterwards.
		backer.lane102 = backer.lane50 | backer.lane102;
		backer.lane102 = backer.lane125 ^ backer.lane102;
		backer.lane153 = backer.lane102 ^ backer.lane153;
		backer.lane112 = backer.lane102 ^ backer.lane112;
		// From here lane125, lane48 and lane80 carry their early values masked by ~lane50; every
		// earlier read in this block needed the unmasked values. For example lane125 is now lane26
		// & ~lane4 & ~lane50.
		backer.lane125&= ~backer.lane50;
		backer.lane163 = backer.lane125 ^ backer.lane163;
		backer.lane161 = backer.lane125 ^ backer.lane161;
		backer.lane48&= ~backer.lane50;
		backer.lane48 = backer.lane143 ^ backer.lane48;
		backer.lane48&= ~backer.lane34;
		backer.lane48 = backer.lane80 ^ backer.lane48;
		backer.lane80&= ~backer.lane50;
		backer.lane137 = backer.lane80 ^ backer.lane137;
		// lane103 narrows to lane23 & lane103 & ~lane7 and reaches lane32 through lane144, which
		// also absorbs lane39 and lane27.
		backer.lane103 = backer.lane23 & backer.lane103;
		backer.lane103&= ~backer.lane7;
		backer.lane144 = backer.lane103 ^ backer.lane144;
		backer.lane144 = backer.lane39 | backer.lane144;
		backer.lane144 = backer.lane27 ^ backer.lane144;
		backer.lane32 = backer.lane144 ^ backer.lane32;
		// lane32 is not written again in this method; with lane40, lane135, lane149, lane16 and
		// lane8 it feeds this block.
		backer.lane144 = backer.lane16 & backer.lane32;
		// lane103 here and lane27 a few statements later both end up as lane135 & lane32 &
		// ~lane40.
		backer.lane27 = backer.lane32 & ~backer.lane40;
		backer.lane103 = backer.lane135 & backer.lane27;
		// lane151 held lane135 & lane40, which never overlaps lane32 & ~lane40, so this XOR acts
		// as an OR of the two.
		backer.lane151 = backer.lane27 ^ backer.lane151;
		// lane80 and lane143 start equal; lane125 then becomes lane151 | lane149, since lane151 ^
		// (lane149 & ~lane151) is their OR.
		backer.lane80 = backer.lane149 & backer.lane151;
		backer.lane143 = backer.lane149 & backer.lane151;
		backer.lane125 = backer.lane149 & ~backer.lane151;
		backer.lane125 = backer.lane151 ^ backer.lane125;
		backer.lane27 = backer.lane135 & backer.lane27;
		backer.lane102 = backer.lane16 & ~backer.lane32;
		backer.lane102&= backer.lane8;
		// lane111 held lane135 & ~lane40, so after XOR-ing lane32 | lane40 in it is set wherever
		// lane40 is set and equals lane135 ^ lane32 elsewhere.
		backer.lane109 = backer.lane32 | backer.lane40;
		backer.lane111 = backer.lane109 ^ backer.lane111;
		backer.lane93 = backer.lane149 & backer.lane111;
		backer.lane90 = backer.lane149 & ~backer.lane111;
		backer.lane90 = backer.lane151 ^ backer.lane90;
		// lane111 is masked with ~lane149 only after lane93 and lane90 have taken the unmasked
		// value.
		backer.lane111&= ~backer.lane149;
		backer.lane151 = backer.lane149 & ~backer.lane109;
		backer.lane150 = backer.lane135 & backer.lane109;
		backer.lane151 = backer.lane150 ^ backer.lane151;
		// lane150 is rebuilt as (lane109 ^ lane135) & ~lane149 right after its first value fed
		// lane151.
		backer.lane150 = backer.lane109 ^ backer.lane135;
		backer.lane150&= ~backer.lane149;
		backer.lane92 = backer.lane135 & ~backer.lane109;
		backer.lane92 = backer.lane40 ^ backer.lane92;
		backer.lane143 = backer.lane92 ^ backer.lane143;
		// lane109 still holds lane32 | lane40, so lane92 reduces to lane32 & ~lane40.
		backer.lane92 = backer.lane109 & ~backer.lane40;
		backer.lane1 = backer.lane92 ^ backer.lane135;
		// lane78 must read lane1 before the next statement narrows lane1 to lane149 & lane1.
		backer.lane78 = backer.lane149 & ~backer.lane1;
		backer.lane1 = backer.lane149 & backer.lane1;
		backer.lane103 = backer.lane92 ^ backer.lane103;
		backer.lane111 = backer.lane103 ^ backer.lane111;
		backer.lane13 = backer.lane103 ^ backer.lane13;
		// lane32 ^ (lane16 & ~lane32) is lane32 | lane16, so lane92 ends as lane8 & ~(lane32 |
		// lane16).
		backer.lane92 = backer.lane16 & ~backer.lane32;
		backer.lane92 = backer.lane32 ^ backer.lane92;
		backer.lane92 = backer.lane8 & ~backer.lane92;
		backer.lane86 = backer.lane16 & backer.lane32;
		// lane166 holds lane135 & lane40 & lane32 until it feeds lane27 below; lane167 = lane32 ^
		// lane40 then drives three identical lane135 & ~lane167 products for lane168, lane106 and
		// lane109.
		backer.lane166 = backer.lane40 & backer.lane32;
		backer.lane166 = backer.lane135 & backer.lane166;
		backer.lane167 = backer.lane32 ^ backer.lane40;
		backer.lane168 = backer.lane135 & ~backer.lane167;
		backer.lane64 = backer.lane167 ^ backer.lane64;
		backer.lane64^= backer.lane149;
		backer.lane106 = backer.lane167 ^ backer.lane106;
		backer.lane80 = backer.lane106 ^ backer.lane80;
		backer.lane106 = backer.lane135 & ~backer.lane167;
		backer.lane106 = backer.lane109 ^ backer.lane106;
		backer.lane106 = backer.lane149 & backer.lane106;
		backer.lane109 = backer.lane135 & ~backer.lane167;
		backer.lane109 = backer.lane167 ^ backer.lane109;
		backer.lane78 = backer.lane109 ^ backer.lane78;
		// lane109 is reused again, now lane40 & ~lane32, the mirror of the lane32 & ~lane40 value
		// lane92 held; lane168 and lane27 absorb it, and through lane27 so do lane150, lane1 and
		// lane93.
		backer.lane109 = backer.lane40 & ~backer.lane32;
		backer.lane168 = backer.lane109 ^ backer.lane168;
		backer.lane106 = backer.lane168 ^ backer.lane106;
		backer.lane27 = backer.lane109 ^ backer.lane27;
		backer.lane150 = backer.lane27 ^ backer.lane150;
		backer.lane1 = backer.lane27 ^ backer.lane1;
		backer.lane93 = backer.lane27 ^ backer.lane93;
		// lane27 becomes lane166 ^ (lane149 & ~(lane135 & ~lane32)); lane166 is read here before
		// the next statement replaces it with lane8 & ~lane32.
		backer.lane27 = backer.lane135 & ~backer.lane32;
		backer.lane27 = backer.lane149 & ~backer.lane27;
		backer.lane27 = backer.lane166 ^ backer.lane27;
		backer.lane166 = backer.lane8 & ~backer.lane32;
		// This statement and the next both read the old lane60, so lane60 cannot be reassigned
		// between them; lane6 here is still the lane6 & ~lane44 value from above.
		backer.lane109 = backer.lane60 & ~backer.lane6;
		backer.lane109 = backer.lane52 & ~backer.lane109;
		backer.lane60 = backer.lane6 & backer.lane60;
		backer.lane60 = backer.lane83 ^ backer.lane60;
		backer.lane109 = backer.lane60 ^ backer.lane109;
		// lane3 absorbs the result through lane98 and is not written again; it selects among the
		// many products in the following block.
		backer.lane98 = backer.lane109 ^ backer.lane98;
		backer.lane3 = backer.lane98 ^ backer.lane3;
		// lane147 becomes lane154 & ~(lane35 ^ (lane147 & ~lane3)) using the incoming lane35,
		// which is replaced immediately after.
		backer.lane147&= ~backer.lane3;
		backer.lane147 = backer.lane35 ^ backer.lane147;
		backer.lane147 = backer.lane154 & ~backer.lane147;
		backer.lane35 = backer.lane142 & ~backer.lane3;
		backer.lane35 = backer.lane19 ^ backer.lane35;
		backer.lane35&= backer.lane154;
		// lane98, lane60 and lane109 all share the factor lane49 & lane3; lane60 and lane109 also
		// need lane134, and lane98 and lane60 drop positions where lane96 is set.
		backer.lane98 = backer.lane49 & backer.lane3;
		backer.lane98&= ~backer.lane96;
		backer.lane109 = backer.lane134 & backer.lane3;
		backer.lane60 = backer.lane49 & backer.lane109;
		backer.lane60&= ~backer.lane96;
		backer.lane109 = backer.lane49 & backer.lane109;
		// lane136 and lane17 each OR lane3 into their own old value and XOR in a partner lane, a
		// pattern repeated further down for lane110 and lane159.
		backer.lane136 = backer.lane3 | backer.lane136;
		backer.lane136 = backer.lane123 ^ backer.lane136;
		backer.lane17 = backer.lane3 | backer.lane17;
		backer.lane17 = backer.lane133 ^ backer.lane17;
		// lane82 becomes lane136 ^ (lane154 & ~(lane68 ^ (lane82 & ~lane3))), reading lane136
		// before it is reassigned on the next statement.
		backer.lane82&= ~backer.lane3;
		backer.lane82 = backer.lane68 ^ backer.lane82;
		backer.lane82 = backer.lane154 & ~backer.lane82;
		backer.lane82 = backer.lane136 ^ backer.lane82;
		// lane68 and lane133 both start as lane49 & lane134 & ~lane3.
		backer.lane136 = backer.lane134 & ~backer.lane3;
		backer.lane68 = backer.lane49 & backer.lane136;
		backer.lane133 = backer.lane49 & backer.lane136;
		backer.lane109 = backer.lane136 ^ backer.lane109;
		backer.lane109&= ~backer.lane96;
		// lane3 | (lane134 & ~lane3) is lane3 | lane134, so lane123 is lane49 & (lane3 | lane134)
		// and lane136 becomes lane3 ^ that product.
		backer.lane136 = backer.lane3 | backer.lane136;
		backer.lane123 = backer.lane49 & backer.lane136;
		backer.lane136 = backer.lane49 & backer.lane136;
		backer.lane136 = backer.lane3 ^ backer.lane136;
		backer.lane98 = backer.lane136 ^ backer.lane98;
		// With lane136 = lane3 & ~lane134, the later lane3 & ~lane136 reduces to lane3 & lane134:
		// lane3 = 1100 and lane134 = 1010 give lane136 = 0100 and lane52 = 1000.
		backer.lane136 = backer.lane3 & ~backer.lane134;
		backer.lane68 = backer.lane136 ^ backer.lane68;
		backer.lane68 = backer.lane96 & backer.lane68;
		backer.lane68 = backer.lane3 ^ backer.lane68;
		backer.lane68 = backer.lane41 & backer.lane68;
		backer.lane83 = backer.lane49 & ~backer.lane136;
		backer.lane6 = backer.lane136 & ~backer.lane96;
		backer.lane52 = backer.lane3 & ~backer.lane136;
		backer.lane168 = backer.lane49 & ~backer.lane52;
		// lane136 ^ (lane49 & ~lane136) is lane136 | lane49, and the next product likewise becomes
		// lane41 & (lane167 | lane96).
		backer.lane167 = backer.lane49 & ~backer.lane136;
		backer.lane167 = backer.lane136 ^ backer.lane167;
		backer.lane169 = backer.lane96 & ~backer.lane167;
		backer.lane169 = backer.lane167 ^ backer.lane169;
		backer.lane169 = backer.lane41 & backer.lane169;
		backer.lane6 = backer.lane167 ^ backer.lane6;
		backer.lane65 = backer.lane136 ^ backer.lane65;
		backer.lane65 = backer.lane41 & ~backer.lane65;
		backer.lane65 = backer.lane6 ^ backer.lane65;
		backer.lane65 = backer.lane57 & ~backer.lane65;
		// lane6 is reused: first lane134 | lane3, which lane136 ORs with lane96, then narrowed to
		// lane134 ^ (lane49 & ~(lane134 | lane3)).
		backer.lane6 = backer.lane134 | backer.lane3;
		backer.lane136 = backer.lane6 | backer.lane96;
		backer.lane6 = backer.lane49 & ~backer.lane6;
		backer.lane6 = backer.lane134 ^ backer.lane6;
		backer.lane167 = backer.lane6 & ~backer.lane96;
		backer.lane167 = backer.lane134 ^ backer.lane167;
		backer.lane167 = backer.lane41 & ~backer.lane167;
		// lane52 must take lane170 ^ lane96 before lane170 has lane96 OR-ed in on the next
		// statement.
		backer.lane170 = backer.lane49 & backer.lane3;
		backer.lane170 = backer.lane52 ^ backer.lane170;
		backer.lane52 = backer.lane170 ^ backer.lane96;
		backer.lane170|= backer.lane96;
		backer.lane171 = backer.lane49 & backer.lane3;
		backer.lane171 = backer.lane134 ^ backer.lane171;
		backer.lane136 = backer.lane171 ^ backer.lane136;
		backer.lane136 = backer.lane41 & ~backer.lane136;
		// lane59 reads the old lane145 before lane145 is replaced by lane134 ^ lane3; lane145
		// keeps that value well past the point where lane134 itself changes.
		backer.lane59&= ~backer.lane3;
		backer.lane59 = backer.lane145 ^ backer.lane59;
		backer.lane145 = backer.lane134 ^ backer.lane3;
		backer.lane171 = backer.lane49 & ~backer.lane145;
		backer.lane171 = backer.lane96 & backer.lane171;
		backer.lane171 = backer.lane3 ^ backer.lane171;
		backer.lane171 = backer.lane41 & ~backer.lane171;
		backer.lane171 = backer.lane52 ^ backer.lane171;
		// lane52 becomes lane57 & ~(lane60 ^ (lane41 & (lane6 ^ (lane145 & ~lane96)))).
		backer.lane52 = backer.lane145 & ~backer.lane96;
		backer.lane52 = backer.lane6 ^ backer.lane52;
		backer.lane52 = backer.lane41 & backer.lane52;
		backer.lane52 = backer.lane60 ^ backer.lane52;
		backer.lane52 = backer.lane57 & ~backer.lane52;
		// lane168 and lane170 feed lane68, while lane36 gains lane171 ^ (lane57 & (lane83 ^
		// lane136)) with lane83 already XORed with lane145.
		backer.lane168 = backer.lane145 ^ backer.lane168;
		backer.lane170 = backer.lane168 ^ backer.lane170;
		backer.lane68 = backer.lane170 ^ backer.lane68;
		backer.lane83 = backer.lane145 ^ backer.lane83;
		backer.lane136 = backer.lane83 ^ backer.lane136;
		backer.lane136&= backer.lane57;
		backer.lane136 = backer.lane171 ^ backer.lane136;
		// lane36 is not written again; the block below mostly ORs lane36 into, or masks ~lane36
		// out of, values prepared around lane122.
		backer.lane36 = backer.lane136 ^ backer.lane36;
		// lane114 becomes lane132 & (lane120 ^ (lane36 | lane114)), using lane120 as updated in
		// the lane122 block.
		backer.lane114 = backer.lane36 | backer.lane114;
		backer.lane114 = backer.lane120 ^ backer.lane114;
		backer.lane114 = backer.lane132 & backer.lane114;
		backer.lane95 = backer.lane36 | backer.lane95;
		backer.lane95 = backer.lane88 ^ backer.lane95;
		backer.lane88 = backer.lane36 | backer.lane157;
		backer.lane88 = backer.lane25 ^ backer.lane88;
		backer.lane88 = backer.lane132 & ~backer.lane88;
		backer.lane128 = backer.lane36 | backer.lane128;
		backer.lane128 = backer.lane81 ^ backer.lane128;
		backer.lane100 = backer.lane36 | backer.lane100;
		backer.lane100 = backer.lane120 ^ backer.lane100;
		backer.lane100 = backer.lane132 & ~backer.lane100;
		backer.lane100 = backer.lane128 ^ backer.lane100;
		// lane128 is reused for lane74 ^ (lane139 & ~lane36), added into lane88, then reassigned
		// for the lane18 and lane20 term.
		backer.lane128 = backer.lane139 & ~backer.lane36;
		backer.lane128 = backer.lane74 ^ backer.lane128;
		backer.lane88 = backer.lane128 ^ backer.lane88;
		// lane127 becomes lane122 | (lane18 ^ (lane127 & ~lane36)) and later absorbs lane97;
		// lane18 keeps its incoming value throughout this block.
		backer.lane127&= ~backer.lane36;
		backer.lane127 = backer.lane18 ^ backer.lane127;
		backer.lane127 = backer.lane122 | backer.lane127;
		backer.lane128 = backer.lane36 | backer.lane18;
		backer.lane128 = backer.lane20 ^ backer.lane128;
		backer.lane128 = backer.lane122 & backer.lane128;
		backer.lane81 = backer.lane36 | backer.lane81;
		backer.lane81 = backer.lane87 ^ backer.lane81;
		backer.lane81 = backer.lane132 & backer.lane81;
		// lane87 = lane18 ^ (lane113 & ~lane36) must read lane113 before lane113 is masked further
		// down.
		backer.lane87 = backer.lane113 & ~backer.lane36;
		backer.lane87 = backer.lane18 ^ backer.lane87;
		backer.lane146 = backer.lane36 | backer.lane146;
		backer.lane146 = backer.lane157 ^ backer.lane146;
		// lane11, still lane122 & lane18, ends as lane12 & ~(lane119 ^ lane11), with lane119 =
		// lane20 ^ (lane36 | lane119).
		backer.lane119 = backer.lane36 | backer.lane119;
		backer.lane119 = backer.lane20 ^ backer.lane119;
		backer.lane11 = backer.lane119 ^ backer.lane11;
		backer.lane11 = backer.lane12 & ~backer.lane11;
		backer.lane157 = backer.lane36 | backer.lane140;
		backer.lane157 = backer.lane155 ^ backer.lane157;
		backer.lane72 = backer.lane157 ^ backer.lane72;
		backer.lane72 = backer.lane12 & ~backer.lane72;
		backer.lane28 = backer.lane157 ^ backer.lane28;
		backer.lane157 = backer.lane97 ^ backer.lane36;
		backer.lane157 = backer.lane132 & ~backer.lane157;
		backer.lane157 = backer.lane97 ^ backer.lane157;
		// lane97 = lane4 ^ (lane36 | lane18) feeds both lane155 and lane127; lane155 becomes
		// lane12 & (lane4 ^ (lane97 & ~lane122)).
		backer.lane97 = backer.lane36 | backer.lane18;
		backer.lane97 = backer.lane4 ^ backer.lane97;
		backer.lane155 = backer.lane97 & ~backer.lane122;
		backer.lane155 = backer.lane4 ^ backer.lane155;
		backer.lane155 = backer.lane12 & backer.lane155;
		backer.lane127 = backer.lane97 ^ backer.lane127;
		backer.lane72 = backer.lane127 ^ backer.lane72;
		// lane127 must take lane72 & lane124 before lane72 becomes lane124 | lane72; the same
		// ordering appears below for lane113 and lane11.
		backer.lane127 = backer.lane72 & backer.lane124;
		backer.lane72 = backer.lane124 | backer.lane72;
		backer.lane94&= backer.lane36;
		backer.lane94 = backer.lane132 & ~backer.lane94;
		backer.lane94 = backer.lane95 ^ backer.lane94;
		backer.lane113&= ~backer.lane36;
		backer.lane113 = backer.lane140 ^ backer.lane113;
		backer.lane113 = backer.lane122 | backer.lane113;
		backer.lane113 = backer.lane87 ^ backer.lane113;
		backer.lane11 = backer.lane113 ^ backer.lane11;
		backer.lane113 = backer.lane124 | backer.lane11;
		backer.lane11&= backer.lane124;
		// lane18 ^ (lane36 | lane18) is lane36 & ~lane18; this is the last read of the incoming
		// lane18, which is replaced right after.
		backer.lane87 = backer.lane36 | backer.lane18;
		backer.lane87 = backer.lane18 ^ backer.lane87;
		backer.lane18 = backer.lane87 | backer.lane122;
		backer.lane18 = backer.lane119 ^ backer.lane18;
		// lane155 reaches lane53 through lane127 and lane63 through lane72; both destinations are
		// XOR-updated rather than overwritten.
		backer.lane155 = backer.lane18 ^ backer.lane155;
		backer.lane127 = backer.lane155 ^ backer.lane127;
		backer.lane53 = backer.lane127 ^ backer.lane53;
		backer.lane72 = backer.lane155 ^ backer.lane72;
		backer.lane63 = backer.lane72 ^ backer.lane63;
		// lane128 becomes lane28 ^ (lane12 & ~(lane87 ^ lane128)) and reaches lane75 through
		// lane113, and lane11, which also absorbs the still-incoming lane49.
		backer.lane128 = backer.lane87 ^ backer.lane128;
		backer.lane128 = backer.lane12 & ~backer.lane128;
		backer.lane128 = backer.lane28 ^ backer.lane128;
		backer.lane113 = backer.lane128 ^ backer.lane113;
		backer.lane75 = backer.lane113 ^ backer.lane75;
		backer.lane11 = backer.lane128 ^ backer.lane11;
		backer.lane11^= backer.lane49;
		// lane66, still the lane122 & lane108 product, becomes lane139 ^ (lane36 & ~lane66).
		backer.lane66 = backer.lane36 & ~backer.lane66;
		backer.lane66 = backer.lane139 ^ backer.lane66;
		backer.lane114 = backer.lane66 ^ backer.lane114;
		backer.lane117&= ~backer.lane36;
		backer.lane117 = backer.lane118 ^ backer.lane117;
		backer.lane117 = backer.lane132 & ~backer.lane117;
		backer.lane139 = backer.lane36 | backer.lane139;
		backer.lane139 = backer.lane56 ^ backer.lane139;
		backer.lane81 = backer.lane139 ^ backer.lane81;
		// lane148 becomes lane146 ^ (lane132 & ~(lane148 & ~lane36)); lane146 was just set to
		// lane157 ^ (lane36 | lane146).
		backer.lane148&= ~backer.lane36;
		backer.lane148 = backer.lane132 & ~backer.lane148;
		backer.lane148 = backer.lane146 ^ backer.lane148;
		// An XOR cascade folds lane145, lane123, lane109, lane167 and lane52 into lane105, which
		// is not written again.
		backer.lane123 = backer.lane145 ^ backer.lane123;
		backer.lane109 = backer.lane123 ^ backer.lane109;
		backer.lane167 = backer.lane109 ^ backer.lane167;
		backer.lane52 = backer.lane167 ^ backer.lane52;
		backer.lane105 = backer.lane52 ^ backer.lane105;
		backer.lane71 = backer.lane105 ^ backer.lane71;
		// lane71 holds (lane105 ^ lane71) & ~lane2 until lane118 is XORed in and the result masked
		// by lane26.
		backer.lane71&= ~backer.lane2;
		// lane105 ^ (lane10 & ~lane105) is lane105 | lane10, so lane52 is lane26 & (lane105 |
		// lane10).
		backer.lane52 = backer.lane10 & ~backer.lane105;
		backer.lane52 = backer.lane105 ^ backer.lane52;
		backer.lane52 = backer.lane26 & backer.lane52;
		backer.lane167 = backer.lane10 & ~backer.lane105;
		// lane109 = lane34 ^ lane105 is read again much later; lane118 = lane34 | lane105 is the
		// source for a run of terms before being narrowed.
		backer.lane109 = backer.lane34 ^ backer.lane105;
		backer.lane123 = backer.lane10 & ~backer.lane109;
		backer.lane146 = backer.lane10 & backer.lane105;
		backer.lane139 = backer.lane26 & ~backer.lane105;
		backer.lane118 = backer.lane34 | backer.lane105;
		backer.lane71 = backer.lane118 ^ backer.lane71;
		backer.lane71 = backer.lane26 & backer.lane71;
		backer.lane66 = backer.lane118 & ~backer.lane2;
		backer.lane128 = backer.lane118 ^ backer.lane10;
		backer.lane113 = backer.lane10 & backer.lane118;
		backer.lane123 = backer.lane118 ^ backer.lane123;
		backer.lane123 = backer.lane2 & ~backer.lane123;
		backer.lane28 = backer.lane10 & backer.lane118;
		backer.lane28 = backer.lane105 ^ backer.lane28;
		backer.lane28 = backer.lane2 | backer.lane28;
		backer.lane28 = backer.lane128 ^ backer.lane28;
		backer.lane128 = backer.lane10 & ~backer.lane118;
		backer.lane128&= ~backer.lane2;
		// lane118 still holds lane34 | lane105, so masking ~lane105 leaves lane34 & ~lane105;
		// every earlier read in this block needed the wider value.
		backer.lane118&= ~backer.lane105;
		backer.lane167 = backer.lane118 ^ backer.lane167;
		backer.lane87 = backer.lane2 | backer.lane167;
		backer.lane43 = backer.lane167 ^ backer.lane43;
		backer.lane43 = backer.lane26 & backer.lane43;
		// lane167 = lane105 & lane34 is the base for lane158, lane113, lane70, lane123 and lane146
		// below.
		backer.lane167 = backer.lane105 & backer.lane34;
		backer.lane158 = backer.lane167 ^ backer.lane158;
		backer.lane158&= ~backer.lane2;
		backer.lane158 = backer.lane118 ^ backer.lane158;
		backer.lane113 = backer.lane167 ^ backer.lane113;
		backer.lane118 = backer.lane2 | backer.lane113;
		backer.lane70 = backer.lane167 ^ backer.lane70;
		// lane72 and lane158 both take lane70 & ~lane2, lane158 only after its previous value
		// feeds lane155, and lane70 is masked in place last.
		backer.lane72 = backer.lane70 & ~backer.lane2;
		backer.lane155 = backer.lane2 | backer.lane70;
		backer.lane155 = backer.lane26 & ~backer.lane155;
		backer.lane155 = backer.lane158 ^ backer.lane155;
		backer.lane155 = backer.lane135 & ~backer.lane155;
		backer.lane158 = backer.lane70 & ~backer.lane2;
		backer.lane158 = backer.lane167 ^ backer.lane158;
		backer.lane70&= ~backer.lane2;
		backer.lane70 = backer.lane113 ^ backer.lane70;
		backer.lane70 = backer.lane26 & backer.lane70;
		backer.lane70 = backer.lane123 ^ backer.lane70;
		backer.lane70 = backer.lane135 & ~backer.lane70;
		backer.lane123 = backer.lane10 & backer.lane167;
		backer.lane123 = backer.lane167 ^ backer.lane123;
		backer.lane146 = backer.lane167 ^ backer.lane146;
		backer.lane87 = backer.lane146 ^ backer.lane87;
		backer.lane139 = backer.lane87 ^ backer.lane139;
		backer.lane70 = backer.lane139 ^ backer.lane70;
		// lane39 changes here, so every earlier read of lane39 saw the incoming value and every
		// later one sees this XOR-updated value.
		backer.lane39 = backer.lane70 ^ backer.lane39;
		// lane167 becomes (lane105 & lane34) ^ lane10 and feeds lane72, lane28 and lane66; lane28
		// then reaches lane134.
		backer.lane167 ^= backer.lane10;
		backer.lane72 = backer.lane167 ^ backer.lane72;
		backer.lane72 = backer.lane26 & ~backer.lane72;
		backer.lane72 = backer.lane28 ^ backer.lane72;
		backer.lane28 = backer.lane167 & ~backer.lane2;
		backer.lane28 = backer.lane123 ^ backer.lane28;
		backer.lane28 = backer.lane26 & backer.lane28;
		backer.lane28 = backer.lane158 ^ backer.lane28;
		backer.lane28 = backer.lane135 & ~backer.lane28;
		backer.lane28 = backer.lane72 ^ backer.lane28;
		// lane134 is updated here: reads above this point, including the lane145 snapshot, used
		// the incoming value, and reads below use this one.
		backer.lane134 = backer.lane28 ^ backer.lane134;
		backer.lane66 = backer.lane167 ^ backer.lane66;
		backer.lane71 = backer.lane66 ^ backer.lane71;
		backer.lane155 = backer.lane71 ^ backer.lane155;
		backer.lane45 = backer.lane155 ^ backer.lane45;
		// lane155 = lane105 & ~lane34 is ANDed with lane10 twice, once inside lane71 and once on
		// its own, before lane109 is XORed in and the result folded into lane118.
		backer.lane155 = backer.lane105 & ~backer.lane34;
		backer.lane71 = backer.lane10 & backer.lane155;
		backer.lane71 = backer.lane34 ^ backer.lane71;
		backer.lane128 = backer.lane71 ^ backer.lane128;
		backer.lane43 = backer.lane128 ^ backer.lane43;
		backer.lane43 = backer.lane135 & backer.lane43;
		backer.lane155 = backer.lane10 & backer.lane155;
		backer.lane155 = backer.lane109 ^ backer.lane155;
		backer.lane118 = backer.lane155 ^ backer.lane118;
		backer.lane52 = backer.lane118 ^ backer.lane52;
		backer.lane43 = backer.lane52 ^ backer.lane43;
		backer.lane33 = backer.lane43 ^ backer.lane33;
		// lane49 is first rewritten here, so all reads above saw the incoming value; it becomes
		// lane49 ^ lane145 ^ lane96, with lane145 still lane134 ^ lane3 from before lane134
		// changed.
		backer.lane49 = backer.lane145 ^ backer.lane49;
		backer.lane49^= backer.lane96;
		backer.lane169 = backer.lane49 ^ backer.lane169;
		backer.lane65 = backer.lane169 ^ backer.lane65;
		// lane14 absorbs lane169 and lane65 and is then used as a mask on lane107.
		backer.lane14 = backer.lane65 ^ backer.lane14;
		backer.lane107&= ~backer.lane14;
		backer.lane107 = backer.lane56 ^ backer.lane107;
		// lane79 must be read here before it is narrowed to lane3 & ~lane79; lane65 ends as
		// (lane17 ^ (lane154 & ~(lane130 ^ (lane3 | lane79)))) & ~lane129.
		backer.lane65 = backer.lane3 | backer.lane79;
		backer.lane65 = backer.lane130 ^ backer.lane65;
		backer.lane65 = backer.lane154 & ~backer.lane65;
		backer.lane65 = backer.lane17 ^ backer.lane65;
		backer.lane65&= ~backer.lane129;
		backer.lane79 = backer.lane3 & ~backer.lane79;
		// lane160 becomes lane59 ^ (lane154 & ~(lane160 & ~lane3)), reading lane59 before lane59
		// is reassigned on the next statement.
		backer.lane160&= ~backer.lane3;
		backer.lane160 = backer.lane154 & ~backer.lane160;
		backer.lane160 = backer.lane59 ^ backer.lane160;
		backer.lane59 = backer.lane3 & ~backer.lane156;
		backer.lane59 = backer.lane142 ^ backer.lane59;
		backer.lane59 = backer.lane154 & ~backer.lane59;
		backer.lane165&= ~backer.lane3;
		backer.lane147 = backer.lane165 ^ backer.lane147;
		backer.lane147 = backer.lane129 | backer.lane147;
		// lane42 absorbs lane138 ^ lane91 ^ (lane3 | lane110) together with lane65; lane91 still
		// holds its incoming value here and is changed much later.
		backer.lane110 = backer.lane3 | backer.lane110;
		backer.lane110 = backer.lane91 ^ backer.lane110;
		backer.lane138 = backer.lane110 ^ backer.lane138;
		backer.lane65 = backer.lane138 ^ backer.lane65;
		backer.lane42 = backer.lane65 ^ backer.lane42;
		// Several lane50-block results are masked by ~lane42 or OR-ed with lane42 before they fold
		// into lane7, lane21, lane161 and lane47.
		backer.lane126&= ~backer.lane42;
		backer.lane126 = backer.lane137 ^ backer.lane126;
		backer.lane126 = backer.lane124 | backer.lane126;
		backer.lane153&= ~backer.lane42;
		backer.lane153 = backer.lane141 ^ backer.lane153;
		backer.lane48 = backer.lane42 | backer.lane48;
		backer.lane48 = backer.lane73 ^ backer.lane48;
		backer.lane126 = backer.lane48 ^ backer.lane126;
		// lane7 changes here; the many earlier reads of lane7 used its incoming value.
		backer.lane7 = backer.lane126 ^ backer.lane7;
		backer.lane126 = backer.lane7 | backer.lane39;
		backer.lane48 = backer.lane126 & ~backer.lane39;
		backer.lane73 = backer.lane7 & ~backer.lane39;
		backer.lane141 = backer.lane7 & backer.lane39;
		backer.lane137 = backer.lane39 & ~backer.lane141;
		backer.lane65 = backer.lane39 & ~backer.lane7;
		// lane138 holds the positions where exactly one of lane7 and lane39 is set; it is read
		// again when lane103 is rebuilt from lane15.
		backer.lane138 = backer.lane7 ^ backer.lane39;
		// (lane42 | lane76) ^ lane76 is lane42 & ~lane76, so lane21 gains lane153 ^ (lane124 |
		// (lane42 & ~lane76)).
		backer.lane110 = backer.lane42 | backer.lane76;
		backer.lane110 = backer.lane76 ^ backer.lane110;
		backer.lane110 = backer.lane124 | backer.lane110;
		backer.lane110 = backer.lane153 ^ backer.lane110;
		backer.lane21 = backer.lane110 ^ backer.lane21;
		backer.lane116&= ~backer.lane42;
		backer.lane116 = backer.lane58 ^ backer.lane116;
		backer.lane116 = backer.lane124 | backer.lane116;
		backer.lane77 = backer.lane42 | backer.lane77;
		backer.lane77 = backer.lane112 ^ backer.lane77;
		// lane161 becomes lane57 ^ lane77 ^ ((lane163 ^ (lane42 | lane161)) & ~lane124), with
		// lane57 still incoming.
		backer.lane161 = backer.lane42 | backer.lane161;
		backer.lane161 = backer.lane163 ^ backer.lane161;
		backer.lane161&= ~backer.lane124;
		backer.lane161 = backer.lane77 ^ backer.lane161;
		backer.lane161^= backer.lane57;
		// lane77 and lane163 snapshot lane161 with lane11 and the updated lane134 before lane117
		// is formed.
		backer.lane77 = backer.lane161 & backer.lane11;
		backer.lane163 = backer.lane11 ^ backer.lane161;
		backer.lane163 = backer.lane134 & ~backer.lane163;
		backer.lane69&= ~backer.lane42;
		backer.lane69 = backer.lane104 ^ backer.lane69;
		backer.lane116 = backer.lane69 ^ backer.lane116;
		backer.lane47 = backer.lane116 ^ backer.lane47;
		// lane39 ^ (lane47 & ~lane39) is lane39 | lane47, so lane69 is the OR of the two, lane116
		// the AND-NOT and lane104 the AND.
		backer.lane116 = backer.lane47 & ~backer.lane39;
		backer.lane69 = backer.lane47 & ~backer.lane39;
		backer.lane69 = backer.lane39 ^ backer.lane69;
		backer.lane104 = backer.lane47 & backer.lane39;
		// lane38 gains lane147 ^ lane35 ^ lane159, where lane159 = lane156 ^ (lane3 | lane159),
		// and is not written again.
		backer.lane159 = backer.lane3 | backer.lane159;
		backer.lane159 = backer.lane156 ^ backer.lane159;
		backer.lane35 = backer.lane159 ^ backer.lane35;
		backer.lane147 = backer.lane35 ^ backer.lane147;
		backer.lane38 = backer.lane147 ^ backer.lane38;
		backer.lane147 = backer.lane30 & ~backer.lane38;
		backer.lane147 = backer.lane54 | backer.lane147;
		backer.lane35 = backer.lane30 & backer.lane38;
		backer.lane131 = backer.lane38 ^ backer.lane131;
		backer.lane131 = backer.lane54 & backer.lane131;
		// lane159 = lane38 ^ lane132 ^ lane14 is read later inside lane107.
		backer.lane159 = backer.lane38 ^ backer.lane132;
		backer.lane159^= backer.lane14;
		// lane112 must read lane156 = lane56 ^ lane38 before lane156 has lane132 XORed in.
		backer.lane156 = backer.lane56 ^ backer.lane38;
		backer.lane112 = backer.lane132 & ~backer.lane156;
		backer.lane156^= backer.lane132;
		// lane38 ^ (lane132 & ~lane38) is lane38 | lane132.
		backer.lane58 = backer.lane132 & ~backer.lane38;
		backer.lane58 = backer.lane38 ^ backer.lane58;
		backer.lane110 = backer.lane14 & backer.lane38;
		// lane76 and lane165 both start as lane30 & ~(lane46 | lane38).
		backer.lane153 = backer.lane46 | backer.lane38;
		backer.lane76 = backer.lane30 & ~backer.lane153;
		backer.lane165 = backer.lane30 & ~backer.lane153;
		backer.lane142 = backer.lane132 & ~backer.lane38;
		// lane17 = lane56 & ~lane38 feeds lane130, lane169 and lane49, then widens to lane38 |
		// lane56, since lane38 | (lane56 & ~lane38) is that OR.
		backer.lane17 = backer.lane56 & ~backer.lane38;
		backer.lane130 = backer.lane132 & backer.lane17;
		backer.lane130 = backer.lane14 | backer.lane130;
		backer.lane169 = backer.lane132 & ~backer.lane17;
		// lane17 ^ (lane132 & lane17) is lane17 & ~lane132, so lane49 ends as lane30 | (lane14 &
		// lane56 & ~lane38 & ~lane132).
		backer.lane49 = backer.lane132 & backer.lane17;
		backer.lane49 = backer.lane17 ^ backer.lane49;
		backer.lane49 = backer.lane14 & backer.lane49;
		backer.lane49 = backer.lane30 | backer.lane49;
		backer.lane17 = backer.lane38 | backer.lane17;
		backer.lane145 = backer.lane17 ^ backer.lane132;
		backer.lane145 = backer.lane14 & backer.lane145;
		backer.lane112 = backer.lane17 ^ backer.lane112;
		backer.lane17 = backer.lane30 & backer.lane38;
		backer.lane17 = backer.lane153 ^ backer.lane17;
		// lane38 ^ (lane30 & lane46 & lane38) is lane38 & ~(lane30 & lane46).
		backer.lane43 = backer.lane46 & backer.lane38;
		backer.lane43 = backer.lane30 & backer.lane43;
		backer.lane43 = backer.lane38 ^ backer.lane43;
		backer.lane52 = backer.lane46 ^ backer.lane38;
		backer.lane118 = backer.lane30 & backer.lane52;
		backer.lane118 = backer.lane38 ^ backer.lane118;
		// lane155 must read lane118 before it is OR-ed with lane54.
		backer.lane155 = backer.lane54 & ~backer.lane118;
		backer.lane118 = backer.lane54 | backer.lane118;
		// lane128 copies lane109 & ~lane54 before lane109 is masked the same way in place and
		// XORed with lane43.
		backer.lane109 = backer.lane30 & ~backer.lane52;
		backer.lane128 = backer.lane109 & ~backer.lane54;
		backer.lane109&= ~backer.lane54;
		backer.lane109 = backer.lane43 ^ backer.lane109;
		// lane43 = lane46 & ~lane38 makes lane71 equal lane38 | lane46; lane101 here still holds
		// lane30 & ~lane46 from the start of the method.
		backer.lane43 = backer.lane46 & ~backer.lane38;
		backer.lane71 = backer.lane38 | backer.lane43;
		backer.lane66 = backer.lane30 & backer.lane71;
		backer.lane101 = backer.lane71 ^ backer.lane101;
		backer.lane71 = backer.lane30 & ~backer.lane43;
		backer.lane71 = backer.lane52 ^ backer.lane71;
		// lane67 still holds lane30 & lane46 from the start and gains lane43 here; lane52 reads it
		// before lane54 is XORed in.
		backer.lane67 = backer.lane43 ^ backer.lane67;
		backer.lane52 = backer.lane67 & ~backer.lane54;
		backer.lane52 = backer.lane71 ^ backer.lane52;
		backer.lane67^= backer.lane54;
		backer.lane165 = backer.lane43 ^ backer.lane165;
		backer.lane71 = backer.lane165 & ~backer.lane54;
		backer.lane71 = backer.lane17 ^ backer.lane71;
		backer.lane165&= ~backer.lane54;
		// lane17 and lane43 take the same value lane30 & ~lane43, so lane17 must be assigned
		// first, while lane43 still holds lane46 & ~lane38.
		backer.lane17 = backer.lane30 & ~backer.lane43;
		backer.lane43 = backer.lane30 & ~backer.lane43;
		backer.lane43 = backer.lane153 ^ backer.lane43;
		backer.lane43 = backer.lane54 | backer.lane43;
		backer.lane43 = backer.lane101 ^ backer.lane43;
		// lane38 & ~(lane38 & ~lane46) is lane38 & lane46. lane162 still holds lane30 & lane46, so
		// after the next statement it is lane46 & (lane30 ^ lane38): lane46 = 1100, lane30 = 1010
		// and lane38 = 0110 give 1100.
		backer.lane153 = backer.lane38 & ~backer.lane46;
		backer.lane167 = backer.lane38 & ~backer.lane153;
		backer.lane162 = backer.lane167 ^ backer.lane162;
		backer.lane152 = backer.lane162 ^ backer.lane152;
		backer.lane147 = backer.lane162 ^ backer.lane147;
		backer.lane118 = backer.lane167 ^ backer.lane118;
		backer.lane35 = backer.lane167 ^ backer.lane35;
		// lane155 must take lane35 before lane35 is OR-ed with lane54.
		backer.lane155 = backer.lane35 ^ backer.lane155;
		backer.lane35 = backer.lane54 | backer.lane35;
		backer.lane66 = backer.lane153 ^ backer.lane66;
		backer.lane128 = backer.lane66 ^ backer.lane128;
		backer.lane66 = backer.lane30 & backer.lane153;
		backer.lane66&= ~backer.lane54;
		backer.lane66 = backer.lane76 ^ backer.lane66;
		backer.lane17 = backer.lane153 ^ backer.lane17;
		backer.lane165 = backer.lane17 ^ backer.lane165;
		backer.lane131 = backer.lane17 ^ backer.lane131;
		// lane38 ^ (lane30 & ~lane38) is lane30 | lane38, so lane17 ends as lane101 ^ (lane54 &
		// ~(lane30 | lane38)).
		backer.lane17 = backer.lane30 & ~backer.lane38;
		backer.lane17 = backer.lane38 ^ backer.lane17;
		backer.lane17 = backer.lane54 & ~backer.lane17;
		backer.lane17 = backer.lane101 ^ backer.lane17;
		// lane101 is reused for lane56 & lane38 only after its last reads above.
		backer.lane101 = backer.lane56 & backer.lane38;
		backer.lane153 = backer.lane132 & backer.lane101;
		backer.lane99 = backer.lane101 ^ backer.lane99;
		backer.lane99&= ~backer.lane14;
		backer.lane99 = backer.lane112 ^ backer.lane99;
		backer.lane99&= ~backer.lane30;
		backer.lane169 = backer.lane101 ^ backer.lane169;
		backer.lane169&= ~backer.lane30;
		// lane101 widens to lane38 | lane56 for lane142 and lane112, and lane153 becomes lane38 &
		// ~lane56 for the terms after.
		backer.lane101 = backer.lane38 | backer.lane56;
		backer.lane142 = backer.lane101 ^ backer.lane142;
		backer.lane142|= backer.lane14;
		backer.lane142 = backer.lane58 ^ backer.lane142;
		backer.lane112 = backer.lane101 | backer.lane30;
		backer.lane112 = backer.lane153 ^ backer.lane112;
		backer.lane112&= ~backer.lane22;
		backer.lane153 = backer.lane38 & ~backer.lane56;
		backer.lane76 = backer.lane132 & ~backer.lane153;
		backer.lane76 = backer.lane101 ^ backer.lane76;
		backer.lane169 = backer.lane76 ^ backer.lane169;
		backer.lane169|= backer.lane22;
		backer.lane145 = backer.lane76 ^ backer.lane145;
		backer.lane49 = backer.lane145 ^ backer.lane49;
		backer.lane145 = backer.lane132 & ~backer.lane153;
		backer.lane76 = backer.lane14 & ~backer.lane145;
		backer.lane76 = backer.lane58 ^ backer.lane76;
		backer.lane76&= ~backer.lane30;
		backer.lane145&= ~backer.lane14;
		backer.lane145 = backer.lane156 ^ backer.lane145;
		backer.lane76 = backer.lane145 ^ backer.lane76;
		backer.lane112 = backer.lane76 ^ backer.lane112;
		backer.lane29 = backer.lane112 ^ backer.lane29;
		// lane112 is rebuilt with lane107 as set from lane14 and lane56 far above, so the
		// reassignment of lane107 just below must stay after this read.
		backer.lane112 = backer.lane132 & backer.lane153;
		backer.lane112 = backer.lane30 | backer.lane112;
		backer.lane112 = backer.lane107 ^ backer.lane112;
		backer.lane112 = backer.lane22 | backer.lane112;
		// lane153 becomes lane56 ^ (lane132 & lane38 & ~lane56) and feeds both lane107 and
		// lane110.
		backer.lane153 = backer.lane132 & backer.lane153;
		backer.lane153 = backer.lane56 ^ backer.lane153;
		backer.lane107 = backer.lane14 & ~backer.lane153;
		backer.lane107 = backer.lane56 ^ backer.lane107;
		backer.lane107 = backer.lane30 | backer.lane107;
		backer.lane107 = backer.lane159 ^ backer.lane107;
		backer.lane112 = backer.lane107 ^ backer.lane112;
		backer.lane112^= backer.lane96;
		backer.lane110 = backer.lane153 ^ backer.lane110;
		backer.lane110&= ~backer.lane30;
		backer.lane110 = backer.lane142 ^ backer.lane110;
		backer.lane110 = backer.lane22 | backer.lane110;
		backer.lane110 = backer.lane49 ^ backer.lane110;
		// lane55 absorbs lane110, which is then reused as lane63 | (lane47 & ~lane55), with lane63
		// as XOR-updated in the lane36 block.
		backer.lane55 = backer.lane110 ^ backer.lane55;
		backer.lane110 = backer.lane47 & ~backer.lane55;
		backer.lane110 = backer.lane63 | backer.lane110;
		// lane51 gains the lane130, lane99 and lane169 XOR chain and is not written again; lane169
		// is then reused as lane33 | lane51.
		backer.lane49 = backer.lane132 & ~backer.lane38;
		backer.lane49 = backer.lane56 ^ backer.lane49;
		backer.lane130 = backer.lane49 ^ backer.lane130;
		backer.lane99 = backer.lane130 ^ backer.lane99;
		backer.lane169 = backer.lane99 ^ backer.lane169;
		backer.lane51 = backer.lane169 ^ backer.lane51;
		backer.lane169 = backer.lane33 | backer.lane51;
		// lane91 is first changed here, to lane3 & ~lane91; lane59 ends as lane160 ^ (lane129 |
		// (lane91 ^ lane59)) and reaches lane24.
		backer.lane91 = backer.lane3 & ~backer.lane91;
		backer.lane59 = backer.lane91 ^ backer.lane59;
		backer.lane59 = backer.lane129 | backer.lane59;
		backer.lane59 = backer.lane160 ^ backer.lane59;
		backer.lane24 = backer.lane59 ^ backer.lane24;
		// lane24 is not written again and selects between pairs of products from the lane32,
		// lane40 and lane149 block; lane2 then masks or ORs each selection.
		backer.lane103 = backer.lane24 & ~backer.lane103;
		backer.lane103 = backer.lane1 ^ backer.lane103;
		backer.lane125 = backer.lane24 & backer.lane125;
		backer.lane125 = backer.lane64 ^ backer.lane125;
		backer.lane80 = backer.lane24 & ~backer.lane80;
		backer.lane80 = backer.lane27 ^ backer.lane80;
		backer.lane80 = backer.lane2 | backer.lane80;
		backer.lane80 = backer.lane125 ^ backer.lane80;
		// lane89 changes here, after its only earlier read as a mask on lane111 near the start.
		backer.lane89 = backer.lane80 ^ backer.lane89;
		backer.lane13 = backer.lane24 & backer.lane13;
		backer.lane13 = backer.lane143 ^ backer.lane13;
		backer.lane13&= ~backer.lane2;
		backer.lane106 = backer.lane24 & backer.lane106;
		backer.lane106 = backer.lane111 ^ backer.lane106;
		backer.lane106 = backer.lane2 | backer.lane106;
		backer.lane111 = backer.lane24 & ~backer.lane78;
		backer.lane111 = backer.lane78 ^ backer.lane111;
		backer.lane111&= ~backer.lane2;
		backer.lane111 = backer.lane103 ^ backer.lane111;
		// lane15 changes here; its earlier reads as an OR term used the incoming value.
		backer.lane15 = backer.lane111 ^ backer.lane15;
		backer.lane111 = backer.lane15 & ~backer.lane39;
		backer.lane103 = backer.lane138 ^ backer.lane15;
		backer.lane92 = backer.lane24 & backer.lane92;
		backer.lane93 = backer.lane24 & ~backer.lane93;
		backer.lane93 = backer.lane90 ^ backer.lane93;
		backer.lane106 = backer.lane93 ^ backer.lane106;
		backer.lane19 = backer.lane106 ^ backer.lane19;
		backer.lane151 = backer.lane24 & ~backer.lane151;
		backer.lane151 = backer.lane150 ^ backer.lane151;
		backer.lane13 = backer.lane151 ^ backer.lane13;
		backer.lane37 = backer.lane13 ^ backer.lane37;
		// From the new lane37: lane151, lane90 and lane125 all equal lane21 | lane37; lane143
		// reduces to lane37 & lane29, equal to lane106; lane1 reduces to lane37 | lane29, equal to
		// lane27.
		backer.lane13 = backer.lane29 ^ backer.lane37;
		backer.lane151 = backer.lane21 | backer.lane37;
		backer.lane150 = backer.lane37 & ~backer.lane21;
		backer.lane106 = backer.lane29 & backer.lane37;
		backer.lane93 = backer.lane53 & backer.lane106;
		backer.lane90 = backer.lane21 | backer.lane37;
		backer.lane78 = backer.lane37 & ~backer.lane29;
		backer.lane143 = backer.lane37 & ~backer.lane78;
		backer.lane80 = backer.lane53 & backer.lane37;
		backer.lane125 = backer.lane21 | backer.lane37;
		backer.lane27 = backer.lane29 | backer.lane37;
		backer.lane64 = backer.lane29 & ~backer.lane37;
		backer.lane1 = backer.lane37 | backer.lane64;
		// lane85 becomes lane82 ^ (lane129 | (lane79 ^ (lane3 & ~lane85 & lane154))), with lane79
		// as narrowed above, and lane44 absorbs it.
		backer.lane85 = backer.lane3 & ~backer.lane85;
		backer.lane85&= backer.lane154;
		backer.lane85 = backer.lane79 ^ backer.lane85;
		backer.lane85 = backer.lane129 | backer.lane85;
		backer.lane85 = backer.lane82 ^ backer.lane85;
		backer.lane44 = backer.lane85 ^ backer.lane44;
		// lane117 becomes lane3 ^ lane94 ^ (lane44 & ~lane117) and is not written again; with
		// lane11, lane161, lane134 and lane112 it drives the next block.
		backer.lane117 = backer.lane44 & ~backer.lane117;
		backer.lane117 = backer.lane94 ^ backer.lane117;
		backer.lane117^= backer.lane3;
		// lane94 = lane117 | lane11, so lane94 & ~lane11 below reduces to lane117 & ~lane11.
		// Example: lane117 = 1100 and lane11 = 1010 give lane94 = 1110 and lane160 = 0100.
		backer.lane94 = backer.lane117 | backer.lane11;
		backer.lane85 = backer.lane161 & ~backer.lane94;
		backer.lane82 = backer.lane94 & ~backer.lane134;
		backer.lane79 = backer.lane94 ^ backer.lane161;
		backer.lane79&= backer.lane134;
		// lane59 ends as lane161 ^ (lane134 & ~(lane161 & lane94)).
		backer.lane59 = backer.lane161 & backer.lane94;
		backer.lane59 = backer.lane134 & ~backer.lane59;
		backer.lane59 = backer.lane161 ^ backer.lane59;
		backer.lane160 = backer.lane94 & ~backer.lane11;
		backer.lane91 = backer.lane161 & ~backer.lane160;
		backer.lane91 = backer.lane117 ^ backer.lane91;
		backer.lane91&= backer.lane134;
		backer.lane99 = backer.lane161 & ~backer.lane160;
		backer.lane85 = backer.lane160 ^ backer.lane85;
		backer.lane85 = backer.lane134 & ~backer.lane85;
		backer.lane160 = backer.lane161 & ~backer.lane94;
		backer.lane130 = backer.lane161 & backer.lane117;
		backer.lane130 = backer.lane94 ^ backer.lane130;
		// lane94 is reused for lane11 & ~lane117 only after its last read as lane117 | lane11.
		backer.lane94 = backer.lane11 & ~backer.lane117;
		backer.lane49 = backer.lane161 & ~backer.lane117;
		backer.lane49 = backer.lane11 ^ backer.lane49;
		backer.lane49 = backer.lane134 & ~backer.lane49;
		backer.lane142 = backer.lane117 & backer.lane134;
		// lane11 & ~(lane117 & lane11) is lane11 & ~lane117, so lane159 here equals lane94.
		backer.lane153 = backer.lane117 & backer.lane11;
		backer.lane107 = backer.lane161 & backer.lane153;
		backer.lane107 = backer.lane134 & ~backer.lane107;
		backer.lane159 = backer.lane11 & ~backer.lane153;
		backer.lane76 = backer.lane134 & ~backer.lane159;
		backer.lane76 = backer.lane130 ^ backer.lane76;
		backer.lane76 = backer.lane112 & ~backer.lane76;
		backer.lane160 = backer.lane159 ^ backer.lane160;
		backer.lane160 = backer.lane134 | backer.lane160;
		backer.lane160 = backer.lane161 ^ backer.lane160;
		backer.lane76 = backer.lane160 ^ backer.lane76;
		// lane160 is reused for lane153 ^ lane161; lane159 reads it before lane82 does.
		backer.lane160 = backer.lane153 ^ backer.lane161;
		backer.lane159 = backer.lane160 & backer.lane134;
		backer.lane159 = backer.lane11 ^ backer.lane159;
		backer.lane159 = backer.lane112 & backer.lane159;
		backer.lane82 = backer.lane160 ^ backer.lane82;
		backer.lane99 = backer.lane153 ^ backer.lane99;
		backer.lane163 = backer.lane99 ^ backer.lane163;
		// lane99 is reset to lane161 & ~lane117, then later to lane117 & ~lane11 and lane117 ^
		// lane11; each value is read before the next overwrite.
		backer.lane99 = backer.lane161 & ~backer.lane117;
		backer.lane79 = backer.lane99 ^ backer.lane79;
		backer.lane79 = backer.lane112 & ~backer.lane79;
		backer.lane79 = backer.lane59 ^ backer.lane79;
		backer.lane59 = backer.lane161 & backer.lane117;
		backer.lane59&= backer.lane134;
		backer.lane159 = backer.lane59 ^ backer.lane159;
		backer.lane59 = backer.lane112 & ~backer.lane59;
		backer.lane99 = backer.lane117 & ~backer.lane11;
		backer.lane49 = backer.lane99 ^ backer.lane49;
		backer.lane49 = backer.lane112 & backer.lane49;
		backer.lane49 = backer.lane163 ^ backer.lane49;
		backer.lane99 = backer.lane161 & backer.lane99;
		backer.lane99 = backer.lane153 ^ backer.lane99;
		backer.lane163 = backer.lane134 | backer.lane99;
		backer.lane163 = backer.lane112 & ~backer.lane163;
		backer.lane163 = backer.lane82 ^ backer.lane163;
		backer.lane142 = backer.lane99 ^ backer.lane142;
		backer.lane142 = backer.lane112 & ~backer.lane142;
		// lane99 = lane117 ^ lane11 feeds lane77, lane107 and through them lane59 and lane91,
		// before being masked into lane85.
		backer.lane99 = backer.lane117 ^ backer.lane11;
		backer.lane77 = backer.lane99 ^ backer.lane77;
		backer.lane107 = backer.lane77 ^ backer.lane107;
		backer.lane59 = backer.lane107 ^ backer.lane59;
		backer.lane107 = backer.lane161 & backer.lane99;
		backer.lane107 = backer.lane153 ^ backer.lane107;
		backer.lane91 = backer.lane107 ^ backer.lane91;
		backer.lane91^= backer.lane112;
		backer.lane99 = backer.lane161 & ~backer.lane99;
		backer.lane99 = backer.lane94 ^ backer.lane99;
		backer.lane85 = backer.lane99 ^ backer.lane85;
		backer.lane142 = backer.lane85 ^ backer.lane142;
		// lane5 gains lane114 ^ (lane100 & lane44) and is not written again; lane33 and lane51 are
		// also final, and the statements up to the lane23 update only combine these three.
		backer.lane100&= backer.lane44;
		backer.lane100 = backer.lane114 ^ backer.lane100;
		backer.lane5 = backer.lane100 ^ backer.lane5;
		// Example with lane5 = 1100, lane33 = 1010 and lane51 = 0110: lane100 starts as 0100,
		// lane114 = 1110 and lane85 = 1010.
		backer.lane100 = backer.lane5 & ~backer.lane33;
		backer.lane114 = backer.lane33 | backer.lane5;
		backer.lane85 = backer.lane5 ^ backer.lane51;
		// lane85 ^ (lane33 | lane85) is lane33 & ~lane85, so lane94 holds that while lane99 keeps
		// the plain OR.
		backer.lane99 = backer.lane33 | backer.lane85;
		backer.lane94 = backer.lane33 | backer.lane85;
		backer.lane94 = backer.lane85 ^ backer.lane94;
		backer.lane107 = backer.lane85 ^ backer.lane33;
		backer.lane100 = backer.lane85 ^ backer.lane100;
		// lane85 is reused as lane51 & ~lane5, and lane85 ^ (lane85 & ~lane33) reduces lane153 to
		// lane85 & lane33.
		backer.lane85 = backer.lane51 & ~backer.lane5;
		backer.lane153 = backer.lane85 & ~backer.lane33;
		backer.lane153 = backer.lane85 ^ backer.lane153;
		backer.lane77 = backer.lane5 & ~backer.lane51;
		backer.lane82 = backer.lane77 & ~backer.lane33;
		// lane51 & ~(lane5 & lane51) is lane51 & ~lane5; lane145, lane156 and lane58 each OR it
		// with lane33, and lane156 reduces to lane33 & ~lane130.
		backer.lane160 = backer.lane5 & backer.lane51;
		backer.lane130 = backer.lane51 & ~backer.lane160;
		backer.lane145 = backer.lane33 | backer.lane130;
		backer.lane145 = backer.lane160 ^ backer.lane145;
		backer.lane156 = backer.lane33 | backer.lane130;
		backer.lane156 = backer.lane130 ^ backer.lane156;
		backer.lane58 = backer.lane33 | backer.lane130;
		backer.lane58 = backer.lane5 ^ backer.lane58;
		backer.lane101 = backer.lane160 ^ backer.lane33;
		backer.lane167 = backer.lane160 & ~backer.lane33;
		// lane162 is reused as lane51 | lane5: lane130 becomes lane33 & ~lane162, lane169 gains
		// it, and lane158 reduces to lane5 & ~lane51.
		backer.lane162 = backer.lane51 | backer.lane5;
		backer.lane28 = backer.lane162 & ~backer.lane33;
		backer.lane28 = backer.lane130 ^ backer.lane28;
		backer.lane130 = backer.lane33 | backer.lane162;
		backer.lane130 = backer.lane162 ^ backer.lane130;
		backer.lane72 = backer.lane162 & ~backer.lane33;
		backer.lane72 = backer.lane160 ^ backer.lane72;
		backer.lane169 = backer.lane162 ^ backer.lane169;
		backer.lane158 = backer.lane162 & ~backer.lane51;
		backer.lane123 = backer.lane33 | backer.lane158;
		backer.lane123 = backer.lane51 ^ backer.lane123;
		backer.lane158 = backer.lane33 | backer.lane158;
		backer.lane158 = backer.lane77 ^ backer.lane158;
		backer.lane99 = backer.lane162 ^ backer.lane99;
		// lane77 must read lane162 as lane51 | lane5 before lane162 is replaced by lane85 ^ (lane5
		// & ~lane33).
		backer.lane77 = backer.lane5 & ~backer.lane33;
		backer.lane77 = backer.lane162 ^ backer.lane77;
		backer.lane162 = backer.lane5 & ~backer.lane33;
		backer.lane162 = backer.lane85 ^ backer.lane162;
		// lane23 changes again, gaining lane148 ^ (lane44 & lane157).
		backer.lane157 = backer.lane44 & backer.lane157;
		backer.lane157 = backer.lane148 ^ backer.lane157;
		backer.lane23 = backer.lane157 ^ backer.lane23;
		// lane115 gains lane88 ^ (lane44 & ~lane81) and is not written again; lane134 is by now
		// its updated value.
		backer.lane81 = backer.lane44 & ~backer.lane81;
		backer.lane81 = backer.lane88 ^ backer.lane81;
		backer.lane115 = backer.lane81 ^ backer.lane115;
		// lane115 & ~(lane115 & ~lane134) is lane115 & lane134, so lane88 equals lane157, and
		// lane148 | lane115 equals lane70. Example: lane115 = 1100 and lane134 = 1010 give lane81
		// = 0100, lane88 = lane157 = 1000, lane148 = 0010 and lane85 = lane70 = 1110.
		backer.lane81 = backer.lane115 & ~backer.lane134;
		backer.lane88 = backer.lane115 & ~backer.lane81;
		backer.lane157 = backer.lane115 & backer.lane134;
		backer.lane148 = backer.lane134 & ~backer.lane115;
		backer.lane85 = backer.lane148 | backer.lane115;
		backer.lane70 = backer.lane134 | backer.lane115;
		backer.lane139 = backer.lane89 & backer.lane115;
		// lane96 is first reassigned here; lane0 gains lane68 ^ (lane57 & (lane98 ^ (lane41 &
		// ~(lane133 ^ (lane3 & ~lane96))))).
		backer.lane96 = backer.lane3 & ~backer.lane96;
		backer.lane96 = backer.lane133 ^ backer.lane96;
		backer.lane96 = backer.lane41 & ~backer.lane96;
		backer.lane96 = backer.lane98 ^ backer.lane96;
		backer.lane96 = backer.lane57 & backer.lane96;
		backer.lane96 = backer.lane68 ^ backer.lane96;
		backer.lane0 = backer.lane96 ^ backer.lane0;
		// lane0 is not written again and drives the closing block with lane32, lane16, lane8,
		// lane24 and lane62.
		backer.lane71 = backer.lane0 | backer.lane71;
		backer.lane71 = backer.lane67 ^ backer.lane71;
		backer.lane66 = backer.lane0 | backer.lane66;
		backer.lane66 = backer.lane147 ^ backer.lane66;
		// lane128 becomes lane43 ^ (lane62 & (lane152 ^ (lane128 & ~lane0))), where lane43 is
		// lane165 ^ (lane0 | lane43), and is folded into lane121.
		backer.lane128&= ~backer.lane0;
		backer.lane128 = backer.lane152 ^ backer.lane128;
		backer.lane128&= backer.lane62;
		backer.lane43 = backer.lane0 | backer.lane43;
		backer.lane43 = backer.lane165 ^ backer.lane43;
		backer.lane128 = backer.lane43 ^ backer.lane128;
		backer.lane121 = backer.lane128 ^ backer.lane121;
		// lane32 | (lane0 & ~lane32) is lane32 | lane0, so lane43 becomes lane0 ^ (lane16 &
		// (lane32 | lane0)).
		backer.lane128 = backer.lane0 & ~backer.lane32;
		backer.lane43 = backer.lane32 | backer.lane128;
		backer.lane43 = backer.lane16 & backer.lane43;
		backer.lane43 = backer.lane0 ^ backer.lane43;
		// lane102 still holds lane16 & ~lane32 & lane8 from the lane32 block; it becomes lane24 &
		// (lane43 ^ lane102).
		backer.lane102 = backer.lane43 ^ backer.lane102;
		backer.lane102 = backer.lane24 & backer.lane102;
		// lane165 and lane147 both start as lane16 & lane0 & ~lane32, and lane147 then reduces to
		// lane0 & ~lane32 & ~lane16.
		backer.lane165 = backer.lane16 & backer.lane128;
		backer.lane152 = backer.lane8 & ~backer.lane128;
		backer.lane147 = backer.lane16 & backer.lane128;
		backer.lane147 = backer.lane128 ^ backer.lane147;
		// lane118 reads lane164 while it still holds lane54 & ~lane46; lane164 is replaced right
		// after.
		backer.lane118&= ~backer.lane0;
		backer.lane118 = backer.lane164 ^ backer.lane118;
		backer.lane118 = backer.lane62 & ~backer.lane118;
		// lane166 still holds lane8 & ~lane32, lane92 its lane24-masked value and lane144 lane16 &
		// lane32 when the new lane0 terms are XORed in; lane164 ends as lane8 & ~((lane0 | lane32)
		// ^ lane16).
		backer.lane164 = backer.lane0 | backer.lane32;
		backer.lane128 = backer.lane16 & ~backer.lane164;
		backer.lane166 = backer.lane128 ^ backer.lane166;
		backer.lane92 = backer.lane166 ^ backer.lane92;
		backer.lane92 = backer.lane62 & ~backer.lane92;
		backer.lane144 = backer.lane164 ^ backer.lane144;
		backer.lane144 = backer.lane8 & ~backer.lane144;
		backer.lane164^= backer.lane16;
		backer.lane164 = backer.lane8 & ~backer.lane164;
		// lane32 & ~(lane32 & ~lane0) is lane32 & lane0, which lane86, still lane16 & lane32,
		// absorbs.
		backer.lane166 = backer.lane32 & ~backer.lane0;
		backer.lane67 = backer.lane32 & ~backer.lane166;
		backer.lane86 = backer.lane67 ^ backer.lane86;
		backer.lane96 = backer.lane16 & backer.lane166;
		// lane152 must take lane166 ^ lane16 before lane166 is masked with ~lane8 in place.
		backer.lane166^= backer.lane16;
		backer.lane68 = backer.lane166 & ~backer.lane8;
		backer.lane68 = backer.lane24 & ~backer.lane68;
		backer.lane152 = backer.lane166 ^ backer.lane152;
		backer.lane166&= ~backer.lane8;
		backer.lane166 = backer.lane128 ^ backer.lane166;
		backer.lane166 = backer.lane24 & backer.lane166;
		// lane0 ^ (lane16 & lane0) is lane0 & ~lane16.
		backer.lane57 = backer.lane16 & backer.lane0;
		backer.lane57 = backer.lane0 ^ backer.lane57;
		// lane133 ends as lane43 ^ (lane8 & (lane0 ^ lane32 ^ lane16)), while lane98 keeps lane0 ^
		// lane32 without lane16.
		backer.lane98 = backer.lane0 ^ backer.lane32;
		backer.lane133 = backer.lane98 ^ backer.lane16;
		backer.lane133&= backer.lane8;
		backer.lane133 = backer.lane43 ^ backer.lane133;
	}
}
