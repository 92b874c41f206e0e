/*
 * Runs one fixed Boolean circuit over the integer lanes of a shared LaneState and updates them in
 * place. Every step uses only AND, OR, XOR and AND-NOT on whole lanes, so each bit position
 * evaluates the same circuit independently of the others. The constructor binds the round to a
 * state object, and transform then rewrites that object through one straight-line sequence of
 * steps; the byte arrays it receives are ignored. Many lanes act as scratch registers that are
 * overwritten and reused, while others absorb results by XOR, so the order of the steps is part of
 * the computation.
 */
package unnamed;

/**
* One bit-sliced round over the lanes held in a {@link LaneState}.
*/
final class BitSliceRound implements BlockTransform {

	/**
	 * The state this round reads and rewrites. It is shared with whoever passed it in, so each
	 * transform call changes what other holders of the same object see, and two rounds built on
	 * one state act on the same lanes.
	 */
	private LaneState state;

	/**
	 * Stores the given state without checking it. A null reference is accepted here and only fails
	 * later, with a NullPointerException at the first step of transform.
	 */
	BitSliceRound(final LaneState state) {
		// The reference itself is kept, not a copy of the lanes, so changes other code makes to
		// the state before a call to transform are picked up by that call.
		this.state = state;
	}

	/**
	* Mixes the lane state in place through a fixed network of AND, OR and XOR steps.
	* Neither array is read or written.
	* 
	* @param output - not used
	* @param input - not used
	*/
	@Override
	public final void transform(final byte[] output, final byte[] input) {
		// Each step works on whole lanes, bit by bit. For instance, with laneD 0b1100 and laneT
		// 0b1010, laneD & ~laneT keeps only the bit set in laneD and clear in laneT, giving
		// 0b0100. This first value of laneBo is consumed only by the next step, after which laneBo
		// is rebuilt from laneAb and laneT.
		state.laneBo = state.laneD & ~state.laneT;
		// laneBT absorbs the result by XOR rather than being replaced, so its previous content
		// still matters. It is read again and then rewritten only after laneL is known.
		state.laneBT = state.laneBo ^ state.laneBT;
		state.laneBo = state.laneAb | state.laneT;
		state.laneBo = state.laneAZ ^ state.laneBo;
		// From here to the laneBz step, lanes derived from laneT, laneD, laneAb and laneAZ are
		// prepared ahead of time. Most of them are consumed only after laneL is updated further
		// down, where they are masked by or combined with laneL.
		state.laneAK = state.laneT ^ state.laneD;
		state.laneBL = state.laneAK ^ state.laneAb;
		state.laneAz = state.laneAK & ~state.laneAb;
		state.laneBJ = state.laneT & state.laneD;
		state.laneBK = state.laneBJ & ~state.laneAb;
		// XORing laneBJ with laneBJ & ~laneAb leaves laneBJ & laneAb. With laneBJ 0b1100 and
		// laneAb 0b1010, the masked term is 0b0100 and the XOR yields 0b1000.
		state.laneBK = state.laneBJ ^ state.laneBK;
		state.laneCd = state.laneAb | state.laneBJ;
		state.laneCd = state.laneAZ ^ state.laneCd;
		// The same laneAb | laneBJ as two steps above is formed again because laneCd's copy has
		// already been folded with laneAZ, while laneBi needs the plain OR.
		state.laneBi = state.laneAb | state.laneBJ;
		state.laneBa = state.laneD & ~state.laneBJ;
		state.laneAp = state.laneAb | state.laneBa;
		state.laneAp = state.laneAZ ^ state.laneAp;
		state.laneCi = state.laneBJ & ~state.laneAb;
		state.laneCi = state.laneT ^ state.laneCi;
		state.laneBz = state.laneBJ & ~state.laneAb;
		state.laneBz = state.laneD ^ state.laneBz;
		// laneAE is cleared wherever laneI is set before laneAV is mixed in. The laneAu chain that
		// follows ends by XORing into laneLowerH, whose bits flip exactly where that chain's
		// result is 1.
		state.laneAE &= ~state.laneI;
		state.laneAE = state.laneAV ^ state.laneAE;
		state.laneAu = state.laneI | state.laneAu;
		state.laneAu = state.laneAW ^ state.laneAu;
		state.laneAu = state.laneY & ~state.laneAu;
		state.laneAu = state.laneAE ^ state.laneAu;
		state.laneLowerH = state.laneAu ^ state.laneLowerH;
		// This chain threads one value through four lanes: laneBD absorbs laneAu, laneAv absorbs
		// the new laneBD, laneAH absorbs the new laneAv, and laneLowerZ absorbs the new laneAH.
		// The net change to laneLowerZ is the XOR of this laneAu with the old laneBD, laneAv and
		// laneAH, so dropping or swapping any link alters it.
		state.laneAu = state.laneA & state.laneI;
		state.laneAu = state.laneLowerC ^ state.laneAu;
		state.laneBD = state.laneAu ^ state.laneBD;
		state.laneAv = state.laneBD ^ state.laneAv;
		state.laneAH = state.laneAv ^ state.laneAH;
		state.laneLowerZ = state.laneAH ^ state.laneLowerZ;
		// laneAH, laneAv and laneBD are now repurposed as scratch values derived from laneLowerZ
		// and laneLowerR; their values from the chain above are not read again.
		state.laneAH = state.laneLowerR & ~state.laneLowerZ;
		state.laneAv = state.laneLowerZ | state.laneLowerR;
		state.laneBD = state.laneLowerZ | state.laneLowerR;
		// laneLowerR ^ (laneLowerZ | laneLowerR) equals laneLowerZ & ~laneLowerR. With laneLowerZ
		// 0b1100 and laneLowerR 0b1010, the OR is 0b1110 and the XOR gives 0b0100. The result is
		// then masked by laneH and cleared where laneLowerJ is set.
		state.laneBD = state.laneLowerR ^ state.laneBD;
		state.laneBD = state.laneH & ~state.laneBD;
		state.laneBD &= ~state.laneLowerJ;
		state.laneBc = state.laneLowerZ | state.laneBc;
		// laneBn, laneBC and laneAf form another XOR chain. laneAf then becomes the pivot for the
		// long block below, which mixes it with laneP, laneH, laneLowerD, laneLowerZ and laneX.
		state.laneBn &= ~state.laneI;
		state.laneBn = state.laneBZ ^ state.laneBn;
		state.laneBC = state.laneBn ^ state.laneBC;
		state.laneAf = state.laneBC ^ state.laneAf;
		state.laneBC = state.laneAf & state.laneP;
		state.laneBR = state.laneBC ^ state.laneBR;
		state.laneBR |= state.laneLowerD;
		state.laneBR = state.laneAf ^ state.laneBR;
		state.laneBn = state.laneH & state.laneBC;
		// laneBC ^ (laneH & laneBC) leaves laneBC & ~laneH, the bits of laneBC where laneH is
		// clear.
		state.laneBn = state.laneBC ^ state.laneBn;
		state.laneAY = state.laneBn ^ state.laneAY;
		state.laneAY = state.laneLowerZ | state.laneAY;
		state.laneBn = state.laneP & ~state.laneBC;
		// laneBZ and laneAu start from the same laneH & ~laneBn because each then takes a
		// different path. laneAu is masked into laneLowerD right away, while laneBZ waits to be
		// combined with laneAo further on.
		state.laneBZ = state.laneH & ~state.laneBn;
		state.laneAu = state.laneH & ~state.laneBn;
		state.laneAu = state.laneLowerD & ~state.laneAu;
		state.laneAE = state.laneBn ^ state.laneH;
		state.laneAW = state.laneP & ~state.laneAf;
		state.laneAW = state.laneH & state.laneAW;
		state.laneAV = state.laneLowerD & ~state.laneAW;
		// laneBp absorbs laneAf here and is overwritten a few steps later; this intermediate value
		// is consumed only through laneAw.
		state.laneBp = state.laneAf ^ state.laneBp;
		state.laneAw = state.laneBp | state.laneLowerD;
		state.laneAw = state.laneLowerZ | state.laneAw;
		state.laneAw = state.laneBp ^ state.laneAw;
		state.laneAw = state.laneX | state.laneAw;
		state.laneBp = state.laneH & state.laneAf;
		state.laneAe = state.laneBp & ~state.laneLowerD;
		state.laneBu = state.laneAf & ~state.laneP;
		state.laneBY = state.laneBu ^ state.laneBY;
		state.laneBu = state.laneLowerD & state.laneBY;
		state.laneBu = state.laneLowerZ | state.laneBu;
		state.laneBI = state.laneAf | state.laneP;
		state.laneAo = state.laneBI ^ state.laneAo;
		state.laneAu = state.laneAo ^ state.laneAu;
		// laneAY collects the laneAo-based term here and is read back when laneAD is finished.
		// laneAo itself is reset to laneAf ^ laneP for the next group.
		state.laneAY = state.laneAu ^ state.laneAY;
		state.laneAV = state.laneBI ^ state.laneAV;
		state.laneAV &= ~state.laneLowerZ;
		state.laneAu = state.laneLowerD & ~state.laneAf;
		state.laneAo = state.laneAf ^ state.laneP;
		// laneAD is built over eight steps that alternate masks by laneH, laneLowerD, laneLowerZ
		// and laneX with XORs. Its final value is folded into laneBb, so changing any mask lane
		// before this point changes what laneBb receives.
		state.laneAD = state.laneH & state.laneAo;
		state.laneAD = state.laneBn ^ state.laneAD;
		state.laneAD = state.laneLowerD & ~state.laneAD;
		state.laneAD = state.laneBp ^ state.laneAD;
		state.laneAD &= ~state.laneLowerZ;
		state.laneAD = state.laneAe ^ state.laneAD;
		state.laneAD = state.laneX | state.laneAD;
		state.laneAD = state.laneAY ^ state.laneAD;
		// laneBb is updated by XOR rather than overwritten, the same pattern used for laneLowerA,
		// laneLowerO and laneK in the steps below.
		state.laneBb = state.laneAD ^ state.laneBb;
		state.laneBN = state.laneAo ^ state.laneBN;
		state.laneBN ^= state.laneLowerD;
		state.laneBZ = state.laneAo ^ state.laneBZ;
		state.laneBZ &= ~state.laneLowerD;
		state.laneBZ = state.laneAE ^ state.laneBZ;
		state.laneBc = state.laneBZ ^ state.laneBc;
		state.laneBZ = state.laneLowerD & state.laneAo;
		state.laneBZ = state.laneAE ^ state.laneBZ;
		state.laneAV = state.laneBZ ^ state.laneAV;
		// laneBZ is reused a third time here. Its earlier values have already reached laneBc and
		// laneAV, so overwriting it loses nothing that is still needed.
		state.laneBZ = state.laneH & state.laneAo;
		state.laneBZ = state.laneBC ^ state.laneBZ;
		state.laneBZ |= state.laneLowerD;
		state.laneBZ = state.laneBY ^ state.laneBZ;
		state.laneBu = state.laneBZ ^ state.laneBu;
		state.laneBu &= ~state.laneX;
		state.laneBu = state.laneBc ^ state.laneBu;
		state.laneLowerA = state.laneBu ^ state.laneLowerA;
		state.laneBu = state.laneH & ~state.laneAo;
		state.laneBu = state.laneBI ^ state.laneBu;
		state.laneBu |= state.laneLowerD;
		state.laneBu = state.laneAW ^ state.laneBu;
		state.laneBu &= ~state.laneLowerZ;
		state.laneBu = state.laneBN ^ state.laneBu;
		state.laneAw = state.laneBu ^ state.laneAw;
		state.laneLowerO = state.laneAw ^ state.laneLowerO;
		state.laneBO = state.laneAo ^ state.laneBO;
		state.laneAu = state.laneBO ^ state.laneAu;
		state.laneAu = state.laneLowerZ | state.laneAu;
		state.laneAu = state.laneBR ^ state.laneAu;
		state.laneAu |= state.laneX;
		state.laneAu = state.laneAV ^ state.laneAu;
		// laneK receives its update here. The next step captures laneLowerG | laneK in laneAu,
		// which stays untouched until it is combined with laneAh much later, so that later step
		// sees laneK as it is at this point.
		state.laneK = state.laneAu ^ state.laneK;
		state.laneAu = state.laneLowerG | state.laneK;
		state.laneAh = state.laneBA | state.laneAh;
		state.laneAh = state.laneLowerS ^ state.laneAh;
		// laneW picks up laneAh and then gates a run of updates. laneAs is ANDed with laneW, and
		// laneBU, laneBB and laneAP are each replaced by laneW with their own old bits cleared
		// before partner lanes are XORed in.
		state.laneW = state.laneAh ^ state.laneW;
		state.laneAs &= state.laneW;
		state.laneAs = state.laneBt ^ state.laneAs;
		state.laneBU = state.laneW & ~state.laneBU;
		state.laneBU = state.laneBs ^ state.laneBU;
		state.laneBU &= ~state.laneAI;
		state.laneBB = state.laneW & ~state.laneBB;
		state.laneBB = state.laneBX ^ state.laneBB;
		state.laneAP = state.laneW & ~state.laneAP;
		state.laneAP = state.laneBk ^ state.laneAP;
		state.laneAP = state.laneAI | state.laneAP;
		state.laneAP = state.laneAs ^ state.laneAP;
		// laneL is updated by XOR here and is read by most of the following steps. The values
		// prepared near the start of the method are now masked by or combined with it, so any step
		// moved above this point would see the old laneL.
		state.laneL = state.laneAP ^ state.laneL;
		state.laneAP = state.laneL | state.laneAZ;
		state.laneAP = state.laneCb ^ state.laneAP;
		state.laneAP = state.laneLowerH & ~state.laneAP;
		state.laneBL ^= state.laneL;
		state.laneCb = state.laneL & ~state.laneBQ;
		state.laneCb = state.laneBK ^ state.laneCb;
		state.laneAs = state.laneCb & state.laneLowerH;
		// laneCb ^ (laneCb & laneLowerH) reduces to laneCb & ~laneLowerH. With laneCb 0b0110 and
		// laneLowerH 0b0011, the AND is 0b0010 and the XOR leaves 0b0100.
		state.laneAs = state.laneCb ^ state.laneAs;
		state.laneAs = state.laneAj & ~state.laneAs;
		state.laneBi = state.laneL | state.laneBi;
		state.laneBi = state.laneAz ^ state.laneBi;
		state.laneBi = state.laneLowerH & state.laneBi;
		state.laneCd &= ~state.laneL;
		state.laneCd = state.laneAL ^ state.laneCd;
		state.laneCd = state.laneLowerH & ~state.laneCd;
		state.laneBo = state.laneL & ~state.laneBo;
		state.laneBo = state.laneBQ ^ state.laneBo;
		state.laneCd = state.laneBo ^ state.laneCd;
		state.laneCc &= ~state.laneL;
		state.laneCc = state.laneAb ^ state.laneCc;
		state.laneAP = state.laneCc ^ state.laneAP;
		state.laneAP = state.laneAj & state.laneAP;
		state.laneBK &= ~state.laneL;
		state.laneBK = state.laneBJ ^ state.laneBK;
		state.laneBK = state.laneLowerH & ~state.laneBK;
		state.laneBK = state.laneBL ^ state.laneBK;
		state.laneAP = state.laneBK ^ state.laneAP;
		// laneLowerC is updated from the laneAP result. The next steps compute laneBF | laneLowerC
		// three times, into laneAP, laneBK and laneCc, because each copy is consumed by a
		// different later update.
		state.laneLowerC = state.laneAP ^ state.laneLowerC;
		state.laneAP = state.laneBF | state.laneLowerC;
		state.laneBK = state.laneBF | state.laneLowerC;
		state.laneBL = state.laneBF & ~state.laneLowerC;
		state.laneCc = state.laneBF | state.laneLowerC;
		state.laneBo = state.laneLowerC | state.laneBF;
		// laneBF ^ (laneLowerC | laneBF) equals laneLowerC & ~laneBF. With laneBF 0b1010 and
		// laneLowerC 0b0110, the OR is 0b1110 and removing laneBF leaves 0b0100.
		state.laneBo = state.laneBF ^ state.laneBo;
		state.laneAZ = state.laneL | state.laneAZ;
		state.laneAZ = state.laneBT ^ state.laneAZ;
		state.laneAp = state.laneL | state.laneAp;
		state.laneAp = state.laneBQ ^ state.laneAp;
		state.laneBi = state.laneAp ^ state.laneBi;
		// This block combines laneL with laneLowerV, laneLowerF and laneD, with laneAG and laneBr
		// acting as masks. Lanes such as laneCi, laneBs and laneAL hold different partial terms in
		// turn, so what a lane holds depends on where it is read.
		state.laneAp = state.laneLowerV & ~state.laneL;
		state.laneBQ &= ~state.laneL;
		state.laneBQ = state.laneCi ^ state.laneBQ;
		state.laneCi = state.laneL | state.laneLowerF;
		state.laneBT = state.laneLowerV & state.laneCi;
		state.laneAL = state.laneLowerV & state.laneCi;
		state.laneCi &= ~state.laneLowerF;
		state.laneBT = state.laneCi ^ state.laneBT;
		state.laneBT = state.laneD & ~state.laneBT;
		state.laneCi = state.laneLowerV & ~state.laneL;
		state.laneCb = state.laneLowerV & state.laneL;
		state.laneBk = state.laneLowerF & ~state.laneL;
		state.laneAL = state.laneBk ^ state.laneAL;
		state.laneAX = state.laneAL ^ state.laneAX;
		state.laneAX = state.laneAG & state.laneAX;
		state.laneBk = state.laneLowerV & state.laneBk;
		state.laneBk = state.laneLowerF ^ state.laneBk;
		state.laneAL = state.laneL & state.laneLowerF;
		state.laneCb = state.laneAL ^ state.laneCb;
		state.laneCb = state.laneD & ~state.laneCb;
		state.laneCb = state.laneBk ^ state.laneCb;
		state.laneBX = state.laneLowerV & state.laneAL;
		state.laneBX = state.laneD & ~state.laneBX;
		state.laneBX = state.laneBq ^ state.laneBX;
		state.laneAX = state.laneBX ^ state.laneAX;
		// laneBX and laneAX split the same laneAX into its OR and its AND with laneBr. The OR must
		// be taken first, because the next step overwrites laneAX with the AND.
		state.laneBX = state.laneAX | state.laneBr;
		state.laneAX = state.laneBr & state.laneAX;
		state.laneBq = state.laneLowerV & ~state.laneAL;
		state.laneBq = state.laneD & ~state.laneBq;
		state.laneBs = state.laneLowerV & ~state.laneAL;
		state.laneBs = state.laneL ^ state.laneBs;
		state.laneAS = state.laneBs ^ state.laneAS;
		state.laneAS = state.laneAG & ~state.laneAS;
		state.laneCi = state.laneAL ^ state.laneCi;
		state.laneBs = state.laneD & state.laneCi;
		state.laneBs = state.laneBk ^ state.laneBs;
		state.laneBs = state.laneAG & ~state.laneBs;
		state.laneCi = state.laneD & state.laneCi;
		state.laneAL = state.laneLowerF & ~state.laneAL;
		state.laneAp = state.laneAL ^ state.laneAp;
		state.laneCi = state.laneAp ^ state.laneCi;
		state.laneCi = state.laneAG & ~state.laneCi;
		state.laneCi = state.laneCb ^ state.laneCi;
		state.laneAL = state.laneLowerV & ~state.laneAL;
		state.laneAL = state.laneL ^ state.laneAL;
		state.laneBT = state.laneAL ^ state.laneBT;
		state.laneAS = state.laneBT ^ state.laneAS;
		// laneAS is split by laneBr in the same way. laneBT takes the OR form and then also
		// absorbs laneW, and only afterwards is laneAS narrowed to the AND form, which is folded
		// into laneI.
		state.laneBT = state.laneAS | state.laneBr;
		state.laneBT = state.laneCi ^ state.laneBT;
		state.laneBT ^= state.laneW;
		state.laneCc = state.laneBT & ~state.laneCc;
		state.laneAS = state.laneBr & state.laneAS;
		state.laneAS = state.laneCi ^ state.laneAS;
		// laneI is updated here. The laneAE and laneBn steps near the top saw its previous value,
		// while laneAS and all later steps see the new one.
		state.laneI = state.laneAS ^ state.laneI;
		state.laneAS = state.laneBo & ~state.laneI;
		state.laneBq = state.laneAL ^ state.laneBq;
		state.laneBs = state.laneBq ^ state.laneBs;
		state.laneAX = state.laneBs ^ state.laneAX;
		// laneAa and laneAk both absorb terms built from laneBs, laneAa through laneAX and laneAk
		// through laneBX. laneAk is then combined with laneLowerA.
		state.laneAa = state.laneAX ^ state.laneAa;
		state.laneBX = state.laneBs ^ state.laneBX;
		state.laneAk = state.laneBX ^ state.laneAk;
		state.laneBX = state.laneAk & ~state.laneLowerA;
		// laneLowerA ^ (laneAk & ~laneLowerA) equals laneAk | laneLowerA, because the masked term
		// only adds bits where laneLowerA is clear. With laneAk 0b0101 and laneLowerA 0b0011, the
		// result is 0b0111.
		state.laneBX = state.laneLowerA ^ state.laneBX;
		state.laneBs = state.laneAk & state.laneLowerA;
		state.laneAK = state.laneL | state.laneAK;
		state.laneAK = state.laneBz ^ state.laneAK;
		state.laneAK = state.laneLowerH & ~state.laneAK;
		state.laneAK = state.laneBQ ^ state.laneAK;
		state.laneAs = state.laneAK ^ state.laneAs;
		// laneLowerW receives the laneAK-based term together with the laneAs value built under the
		// laneAj mask above. It later serves as a mask alongside laneAi.
		state.laneLowerW = state.laneAs ^ state.laneLowerW;
		state.laneAU = state.laneL | state.laneAU;
		state.laneAU = state.laneAz ^ state.laneAU;
		state.laneAU = state.laneLowerH & ~state.laneAU;
		state.laneAU = state.laneBa ^ state.laneAU;
		state.laneAU = state.laneAj & ~state.laneAU;
		state.laneAU = state.laneBi ^ state.laneAU;
		// laneLowerE is updated here. The next steps express how laneLowerE and laneLowerU
		// overlap: bits set in both, in only one of them, and their XOR and OR, with some results
		// further split by laneK.
		state.laneLowerE = state.laneAU ^ state.laneLowerE;
		state.laneAU = state.laneLowerE & state.laneLowerU;
		// laneLowerU & ~(laneLowerE & laneLowerU) is simply laneLowerU & ~laneLowerE, the same
		// value laneAs receives a few steps later.
		state.laneBi = state.laneLowerU & ~state.laneAU;
		state.laneBa = state.laneLowerE & ~state.laneLowerU;
		state.laneAz = state.laneBa & ~state.laneK;
		state.laneAs = state.laneLowerU & ~state.laneLowerE;
		state.laneAK = state.laneK & state.laneAs;
		state.laneBQ = state.laneLowerE ^ state.laneLowerU;
		state.laneBz = state.laneLowerU | state.laneLowerE;
		// (laneLowerU | laneLowerE) & ~laneLowerU keeps the bits of laneLowerE outside laneLowerU,
		// the same value laneBa holds from the step above.
		state.laneAX = state.laneBz & ~state.laneLowerU;
		state.laneBJ = state.laneL | state.laneBJ;
		state.laneBJ = state.laneBj ^ state.laneBJ;
		state.laneBJ &= state.laneLowerH;
		state.laneBJ = state.laneAZ ^ state.laneBJ;
		state.laneBJ &= state.laneAj;
		state.laneBJ = state.laneCd ^ state.laneBJ;
		state.laneLowerQ = state.laneBJ ^ state.laneLowerQ;
		state.laneBd = state.laneW & ~state.laneBd;
		state.laneBd = state.laneLowerN ^ state.laneBd;
		state.laneBd = state.laneAI | state.laneBd;
		state.laneBh = state.laneW & state.laneBh;
		state.laneBh = state.laneBg ^ state.laneBh;
		state.laneBU = state.laneBh ^ state.laneBU;
		// laneLowerP absorbs the laneBU and laneBh terms gated by laneW. The block that follows
		// combines it with laneAj, laneN, laneF and laneLowerX and ends with the update of laneG.
		state.laneLowerP = state.laneBU ^ state.laneLowerP;
		state.laneBU = state.laneLowerP ^ state.laneN;
		state.laneBh = state.laneBU & state.laneF;
		state.laneBh = state.laneBV ^ state.laneBh;
		state.laneAt = state.laneBh ^ state.laneAt;
		state.laneBh = state.laneLowerP & ~state.laneAj;
		state.laneBV = state.laneAj | state.laneBh;
		state.laneBV &= ~state.laneN;
		state.laneBg = state.laneBh & ~state.laneN;
		// laneBh ^ (laneBh & ~laneN) keeps laneBh & laneN; with laneBh 0b1100 and laneN 0b1010,
		// that is 0b1000. laneBg is then also masked by laneF.
		state.laneBg = state.laneBh ^ state.laneBg;
		state.laneBg &= state.laneF;
		state.laneLowerN = state.laneBh ^ state.laneN;
		state.laneLowerN = state.laneF & state.laneLowerN;
		state.laneBh = state.laneN | state.laneBh;
		state.laneBJ = state.laneLowerP ^ state.laneAj;
		state.laneBG = state.laneBJ ^ state.laneBG;
		// This step and a later one compute the same laneLowerP & ~laneN: this copy is folded into
		// laneAq, and the other into laneCd.
		state.laneCd = state.laneLowerP & ~state.laneN;
		state.laneAq = state.laneCd ^ state.laneAq;
		state.laneAq &= ~state.laneLowerX;
		state.laneCd = state.laneLowerP & ~state.laneN;
		state.laneCd = state.laneBJ ^ state.laneCd;
		state.laneCd &= state.laneF;
		state.laneCd = state.laneBV ^ state.laneCd;
		state.laneCd = state.laneLowerX | state.laneCd;
		state.laneBV = state.laneLowerP | state.laneAj;
		state.laneAZ = state.laneF & ~state.laneBV;
		state.laneAZ = state.laneBU ^ state.laneAZ;
		state.laneAB = state.laneAZ ^ state.laneAB;
		state.laneBV = state.laneN | state.laneBV;
		state.laneBV = state.laneLowerP ^ state.laneBV;
		state.laneAZ = state.laneAj & ~state.laneLowerP;
		// laneAj & ~(laneAj & ~laneLowerP) keeps laneAj & laneLowerP; with laneAj 0b1100 and
		// laneLowerP 0b1010, it is 0b1000.
		state.laneBU = state.laneAj & ~state.laneAZ;
		state.laneBU = state.laneN | state.laneBU;
		state.laneBU = state.laneAZ ^ state.laneBU;
		state.laneBU = state.laneF & state.laneBU;
		state.laneBU = state.laneBJ ^ state.laneBU;
		state.laneCe = state.laneBU ^ state.laneCe;
		state.laneAy = state.laneAZ ^ state.laneAy;
		state.laneAy &= ~state.laneLowerX;
		state.laneAy = state.laneBg ^ state.laneAy;
		state.laneAy = state.laneLowerH & ~state.laneAy;
		state.laneAy = state.laneAB ^ state.laneAy;
		// laneG is updated here. The following steps prepare combinations of laneG with laneLowerQ
		// and laneLowerA, which are read only after laneLowerY is updated.
		state.laneG = state.laneAy ^ state.laneG;
		state.laneAy = state.laneG & ~state.laneLowerQ;
		// laneG & ~(laneG & ~laneLowerQ) reduces to laneG & laneLowerQ, the same value laneBU
		// receives two steps later.
		state.laneAB = state.laneG & ~state.laneAy;
		state.laneBg = state.laneLowerA | state.laneG;
		state.laneBU = state.laneG & state.laneLowerQ;
		state.laneBJ = state.laneBU & state.laneLowerA;
		state.laneBj = state.laneLowerQ | state.laneG;
		state.laneBq = state.laneLowerQ & ~state.laneG;
		// laneBq | laneG, where laneBq is laneLowerQ & ~laneG, equals laneLowerQ | laneG, matching
		// laneBj two steps above.
		state.laneAL = state.laneBq | state.laneG;
		state.laneCi = state.laneLowerQ ^ state.laneG;
		state.laneCb = state.laneLowerA | state.laneCi;
		state.laneAZ = state.laneN | state.laneAZ;
		state.laneLowerN = state.laneAZ ^ state.laneLowerN;
		state.laneBM = state.laneLowerN ^ state.laneBM;
		state.laneBM = state.laneLowerH & state.laneBM;
		state.laneBM = state.laneCe ^ state.laneBM;
		// laneY absorbs the laneBM term masked by laneLowerH. laneBM is then reused as laneLowerP
		// & laneAj.
		state.laneY = state.laneBM ^ state.laneY;
		state.laneBM = state.laneLowerP & state.laneAj;
		state.laneBh = state.laneBM ^ state.laneBh;
		state.laneBh = state.laneF | state.laneBh;
		state.laneBh = state.laneBy ^ state.laneBh;
		state.laneAQ = state.laneBh ^ state.laneAQ;
		state.laneAQ &= state.laneLowerH;
		state.laneAQ = state.laneAt ^ state.laneAQ;
		// laneC is updated here. The following steps build combinations of laneC, laneLowerG and
		// laneK, which are read only after laneS is updated.
		state.laneC = state.laneAQ ^ state.laneC;
		state.laneAQ = state.laneC | state.laneLowerG;
		state.laneAQ = state.laneK & ~state.laneAQ;
		state.laneAt = state.laneC | state.laneK;
		state.laneBh = state.laneC | state.laneLowerG;
		state.laneBy = state.laneLowerG & ~state.laneC;
		// laneCe and laneBy end up with the same value, laneLowerG & ~laneC & ~laneK, because each
		// is later folded with a different term.
		state.laneCe = state.laneBy & ~state.laneK;
		state.laneBy &= ~state.laneK;
		state.laneLowerN = state.laneLowerG & ~state.laneC;
		state.laneBM &= ~state.laneN;
		state.laneAZ = state.laneBM & state.laneF;
		state.laneAZ = state.laneBG ^ state.laneAZ;
		state.laneAq = state.laneAZ ^ state.laneAq;
		state.laneAq = state.laneLowerH & ~state.laneAq;
		state.laneBM = state.laneF & ~state.laneBM;
		state.laneBM = state.laneBV ^ state.laneBM;
		state.laneCd = state.laneBM ^ state.laneCd;
		state.laneAq = state.laneCd ^ state.laneAq;
		state.laneAc = state.laneAq ^ state.laneAc;
		state.laneAq = state.laneAc & ~state.laneLowerA;
		state.laneBl = state.laneW & ~state.laneBl;
		state.laneBl = state.laneAR ^ state.laneBl;
		state.laneBd = state.laneBl ^ state.laneBd;
		// laneLowerT is updated here and drives the next block. That block mixes it with
		// laneLowerL, laneLowerD, laneJ, laneAN, laneAO, laneBE, laneBm and laneBv, masks the
		// results with laneAf and laneB, and ends by updating laneQ, laneM and laneLowerY.
		state.laneLowerT = state.laneBd ^ state.laneLowerT;
		state.laneBd = state.laneLowerD & ~state.laneLowerT;
		state.laneBd = state.laneBE ^ state.laneBd;
		state.laneBd &= ~state.laneLowerL;
		state.laneCg = state.laneLowerT | state.laneCg;
		state.laneCg = state.laneAN ^ state.laneCg;
		state.laneCg ^= state.laneLowerL;
		state.laneBl = state.laneAO & ~state.laneLowerT;
		state.laneBl = state.laneBm ^ state.laneBl;
		state.laneAR = state.laneLowerT | state.laneAN;
		state.laneAR = state.laneLowerD ^ state.laneAR;
		state.laneBe = state.laneAR ^ state.laneBe;
		state.laneAR = state.laneJ & ~state.laneLowerT;
		state.laneAR = state.laneAO ^ state.laneAR;
		state.laneAR &= state.laneLowerL;
		state.laneCd = state.laneLowerT | state.laneJ;
		state.laneCd = state.laneAN ^ state.laneCd;
		state.laneCd = state.laneLowerL | state.laneCd;
		state.laneBM = state.laneLowerT | state.laneJ;
		state.laneBV = state.laneBm ^ state.laneLowerT;
		state.laneBV = state.laneLowerL & ~state.laneBV;
		state.laneBV = state.laneBM ^ state.laneBV;
		state.laneBV = state.laneAf | state.laneBV;
		state.laneBM = state.laneLowerD & ~state.laneLowerT;
		state.laneBM = state.laneLowerL | state.laneBM;
		state.laneAZ = state.laneBE & ~state.laneLowerT;
		// laneBE ^ (laneBE & ~laneLowerT) equals laneBE & laneLowerT. This value is shared by
		// laneBw, laneBd, laneAR and laneCf before laneAZ is reused.
		state.laneAZ = state.laneBE ^ state.laneAZ;
		state.laneBw = state.laneAZ ^ state.laneBw;
		state.laneBw = state.laneAf | state.laneBw;
		state.laneBd = state.laneAZ ^ state.laneBd;
		state.laneBd = state.laneAf | state.laneBd;
		state.laneAR = state.laneAZ ^ state.laneAR;
		state.laneAR &= ~state.laneAf;
		state.laneAR = state.laneLowerT ^ state.laneAR;
		state.laneAR = state.laneB & ~state.laneAR;
		state.laneCf = state.laneAZ ^ state.laneCf;
		state.laneAZ = state.laneLowerL | state.laneLowerT;
		state.laneBV = state.laneAZ ^ state.laneBV;
		state.laneBV = state.laneB & ~state.laneBV;
		state.laneAZ = state.laneBm & ~state.laneLowerT;
		state.laneAZ = state.laneJ ^ state.laneAZ;
		state.laneAZ &= state.laneLowerL;
		state.laneAZ = state.laneJ ^ state.laneAZ;
		state.laneAZ = state.laneAf | state.laneAZ;
		state.laneBG = state.laneLowerT | state.laneAN;
		state.laneBE &= ~state.laneLowerT;
		state.laneBE = state.laneAO ^ state.laneBE;
		state.laneAx = state.laneBE ^ state.laneAx;
		state.laneAx &= ~state.laneAf;
		state.laneAx = state.laneCg ^ state.laneAx;
		state.laneCg = state.laneBv & ~state.laneLowerT;
		state.laneCg = state.laneLowerD ^ state.laneCg;
		state.laneCg &= state.laneLowerL;
		state.laneCg = state.laneBG ^ state.laneCg;
		state.laneBw = state.laneCg ^ state.laneBw;
		// laneBm is modified in place only after its last earlier read in this block, and laneAN
		// only after laneBm has used its old value, so moving either change higher would alter the
		// terms built from them.
		state.laneBm &= ~state.laneLowerT;
		state.laneBm = state.laneAN ^ state.laneBm;
		state.laneAN = state.laneLowerL & ~state.laneBm;
		state.laneAN = state.laneBl ^ state.laneAN;
		state.laneAZ = state.laneAN ^ state.laneAZ;
		state.laneBV = state.laneAZ ^ state.laneBV;
		state.laneQ = state.laneBV ^ state.laneQ;
		state.laneBM = state.laneBm ^ state.laneBM;
		state.laneBd = state.laneBM ^ state.laneBd;
		state.laneAR = state.laneBd ^ state.laneAR;
		state.laneM = state.laneAR ^ state.laneM;
		state.laneCh = state.laneLowerT | state.laneCh;
		state.laneCh = state.laneBv ^ state.laneCh;
		state.laneCd = state.laneCh ^ state.laneCd;
		state.laneCd &= ~state.laneAf;
		state.laneCd = state.laneCf ^ state.laneCd;
		state.laneCd = state.laneB & ~state.laneCd;
		state.laneCd = state.laneBw ^ state.laneCd;
		// laneLowerY is updated here. The long block that follows combines it with laneLowerC,
		// laneBF, laneBT, laneG, laneLowerA and the terms prepared from laneG and laneLowerQ;
		// those results are later masked by laneO and laneLowerI.
		state.laneLowerY = state.laneCd ^ state.laneLowerY;
		// laneCd is widened step by step, first with laneBF and then with laneBT, so it holds the
		// OR of laneLowerC, laneLowerY, laneBF and laneBT before being folded with laneAL.
		state.laneCd = state.laneLowerC | state.laneLowerY;
		state.laneAP = state.laneCd ^ state.laneAP;
		state.laneCc = state.laneAP ^ state.laneCc;
		state.laneCc = state.laneG & ~state.laneCc;
		state.laneCd = state.laneBF | state.laneCd;
		state.laneCd = state.laneBT | state.laneCd;
		state.laneAL = state.laneLowerY & state.laneAL;
		state.laneAL = state.laneG ^ state.laneAL;
		state.laneBw = state.laneBF | state.laneLowerY;
		state.laneCf = state.laneLowerY & state.laneBq;
		state.laneBv = state.laneLowerC ^ state.laneLowerY;
		state.laneAR = state.laneBT | state.laneBv;
		state.laneBd = state.laneBv & ~state.laneBF;
		state.laneBd = state.laneLowerC ^ state.laneBd;
		state.laneBM = state.laneBv ^ state.laneBF;
		state.laneBm = state.laneBv & ~state.laneBF;
		state.laneBV = state.laneLowerY & state.laneG;
		state.laneBV = state.laneLowerA | state.laneBV;
		state.laneBV = state.laneAL ^ state.laneBV;
		// laneAL now holds laneLowerC & ~laneLowerY, so the laneAN built from it as laneAL |
		// laneLowerY equals laneLowerC | laneLowerY.
		state.laneAL = state.laneLowerC & ~state.laneLowerY;
		state.laneAZ = state.laneAL & ~state.laneBF;
		state.laneAZ &= ~state.laneBT;
		state.laneCd = state.laneAL ^ state.laneCd;
		state.laneCd = state.laneG & ~state.laneCd;
		state.laneAN = state.laneAL | state.laneLowerY;
		state.laneBl = state.laneAN ^ state.laneBF;
		state.laneAZ = state.laneBl ^ state.laneAZ;
		state.laneAL &= ~state.laneBT;
		state.laneAL = state.laneAP ^ state.laneAL;
		state.laneAL = state.laneG & state.laneAL;
		state.laneAL = state.laneAZ ^ state.laneAL;
		state.laneAZ = state.laneLowerY & state.laneLowerC;
		state.laneAP = state.laneAZ & ~state.laneBT;
		state.laneAP = state.laneBd ^ state.laneAP;
		state.laneAP = state.laneG & ~state.laneAP;
		state.laneBl = state.laneAZ & ~state.laneBF;
		// laneAZ ^ (laneAZ & ~laneBF) leaves laneAZ & laneBF. Since laneAZ is laneLowerY &
		// laneLowerC here, the result is the set of bits present in all three lanes.
		state.laneBl = state.laneAZ ^ state.laneBl;
		state.laneAR = state.laneBl ^ state.laneAR;
		state.laneAR = state.laneG & ~state.laneAR;
		state.laneBl &= ~state.laneBT;
		state.laneBl = state.laneBw ^ state.laneBl;
		state.laneAP = state.laneBl ^ state.laneAP;
		state.laneAZ = state.laneBT | state.laneAZ;
		state.laneAZ = state.laneBM ^ state.laneAZ;
		state.laneCd = state.laneAZ ^ state.laneCd;
		state.laneAZ = state.laneCi ^ state.laneLowerY;
		state.laneBM = state.laneLowerY & ~state.laneBq;
		state.laneBM = state.laneBU ^ state.laneBM;
		state.laneBl = state.laneLowerY & state.laneBU;
		state.laneCb = state.laneBl ^ state.laneCb;
		state.laneBl = state.laneLowerY & ~state.laneBF;
		state.laneBK = state.laneLowerY ^ state.laneBK;
		state.laneBw = state.laneBT & ~state.laneBK;
		state.laneBw = state.laneBd ^ state.laneBw;
		state.laneAR = state.laneBw ^ state.laneAR;
		state.laneBw = state.laneLowerY & ~state.laneCi;
		// laneCi ^ (laneLowerY & ~laneCi) equals laneCi | laneLowerY. With laneCi 0b1010 and
		// laneLowerY 0b0110, the masked term is 0b0100 and the result is 0b1110.
		state.laneBw = state.laneCi ^ state.laneBw;
		state.laneBj = state.laneLowerY & ~state.laneBj;
		state.laneBj = state.laneBq ^ state.laneBj;
		state.laneBd = state.laneLowerY & ~state.laneLowerC;
		// laneLowerY & ~(laneLowerY & ~laneLowerC) keeps laneLowerY & laneLowerC, the same bits
		// laneAZ held a few steps earlier.
		state.laneCg = state.laneLowerY & ~state.laneBd;
		state.laneBG = state.laneBF | state.laneCg;
		state.laneBG = state.laneBv ^ state.laneBG;
		state.laneBG &= ~state.laneBT;
		state.laneBG = state.laneBK ^ state.laneBG;
		state.laneCc = state.laneBG ^ state.laneCc;
		state.laneBm = state.laneCg ^ state.laneBm;
		state.laneBl = state.laneCg ^ state.laneBl;
		state.laneCg = state.laneBd & ~state.laneBF;
		state.laneCg = state.laneBd ^ state.laneCg;
		state.laneBG = state.laneG & ~state.laneCg;
		state.laneBK = state.laneBF | state.laneBd;
		// laneBd ^ (laneBF | laneBd) equals laneBF & ~laneBd, where laneBd is still laneLowerY &
		// ~laneLowerC.
		state.laneBK = state.laneBd ^ state.laneBK;
		state.laneBK = state.laneBT & ~state.laneBK;
		state.laneBK = state.laneBv ^ state.laneBK;
		state.laneBG = state.laneBK ^ state.laneBG;
		state.laneBK = state.laneBT | state.laneBd;
		state.laneBK = state.laneBl ^ state.laneBK;
		state.laneBK = state.laneG & state.laneBK;
		state.laneBK = state.laneCg ^ state.laneBK;
		state.laneBd = state.laneBF | state.laneBd;
		state.laneBd = state.laneAN ^ state.laneBd;
		state.laneBd = state.laneBT | state.laneBd;
		state.laneBd = state.laneBm ^ state.laneBd;
		// laneBd finishes by absorbing laneG directly, while the neighbouring results are masked
		// by laneG before being combined.
		state.laneBd ^= state.laneG;
		// These steps combine the prepared laneG/laneLowerQ terms with laneLowerY and then
		// laneLowerA. Pairs such as laneAN and laneBm start from the same masked laneBm value but
		// end up folded with different partners.
		state.laneBm = state.laneLowerY & ~state.laneAy;
		state.laneBm = state.laneAB ^ state.laneBm;
		state.laneAN = state.laneLowerA | state.laneBm;
		state.laneAN = state.laneBj ^ state.laneAN;
		state.laneBm = state.laneLowerA | state.laneBm;
		state.laneBm = state.laneAy ^ state.laneBm;
		state.laneBj = state.laneLowerY & ~state.laneG;
		state.laneBj = state.laneBq ^ state.laneBj;
		state.laneBj = state.laneLowerA | state.laneBj;
		state.laneBj = state.laneBM ^ state.laneBj;
		state.laneAB = state.laneLowerY & ~state.laneAB;
		state.laneAB = state.laneCi ^ state.laneAB;
		state.laneAB = state.laneLowerA | state.laneAB;
		state.laneAB = state.laneCf ^ state.laneAB;
		state.laneCf = state.laneLowerY & ~state.laneG;
		// laneG ^ (laneLowerY & ~laneG) equals laneG | laneLowerY.
		state.laneCf = state.laneG ^ state.laneCf;
		state.laneCi = state.laneCf & ~state.laneLowerA;
		state.laneCi = state.laneLowerY ^ state.laneCi;
		state.laneCf = state.laneLowerA | state.laneCf;
		state.laneAy = state.laneLowerY & state.laneAy;
		state.laneAy = state.laneG ^ state.laneAy;
		state.laneCf = state.laneAy ^ state.laneCf;
		state.laneBM = state.laneLowerA | state.laneAy;
		state.laneBM = state.laneAZ ^ state.laneBM;
		// laneLowerY & ~laneG is formed here for the third time, after laneBj and laneCf took it
		// earlier. A fresh copy is needed because the earlier ones have already been modified.
		state.laneBq = state.laneLowerY & ~state.laneG;
		state.laneBq = state.laneLowerA | state.laneBq;
		state.laneBq = state.laneBw ^ state.laneBq;
		state.laneBU = state.laneLowerY & state.laneBU;
		state.laneBU = state.laneLowerQ ^ state.laneBU;
		state.laneBU = state.laneLowerA & state.laneBU;
		state.laneBU = state.laneAZ ^ state.laneBU;
		// laneAJ gathers laneCh, laneAf, laneBe, laneB and laneAx from the laneLowerT block and is
		// folded into laneS. laneAJ is then reused right away for laneS & ~laneLowerG.
		state.laneAJ = state.laneCh ^ state.laneAJ;
		state.laneAJ = state.laneAf | state.laneAJ;
		state.laneAJ = state.laneBe ^ state.laneAJ;
		state.laneAJ &= state.laneB;
		state.laneAJ = state.laneAx ^ state.laneAJ;
		state.laneS = state.laneAJ ^ state.laneS;
		state.laneAJ = state.laneS & ~state.laneLowerG;
		state.laneAx = state.laneLowerG & ~state.laneS;
		state.laneBe = state.laneAx & ~state.laneC;
		// laneAx ^ (laneAx & ~laneC) keeps laneAx & laneC. With laneAx 0b0110 and laneC 0b0011,
		// that is 0b0010, which is then cleared where laneK is set.
		state.laneBe = state.laneAx ^ state.laneBe;
		state.laneBe &= ~state.laneK;
		state.laneAx &= ~state.laneC;
		state.laneAx = state.laneAJ ^ state.laneAx;
		// laneCh and laneAx both take laneAx & ~laneK. laneCh keeps this value to be joined with
		// laneAJ, while laneAx is later folded with laneBh.
		state.laneCh = state.laneAx & ~state.laneK;
		state.laneAx &= ~state.laneK;
		state.laneAZ = state.laneS ^ state.laneLowerG;
		state.laneBw = state.laneAZ & ~state.laneC;
		state.laneCg = state.laneS & state.laneLowerG;
		// laneLowerG & ~(laneS & laneLowerG) is laneLowerG & ~laneS.
		state.laneBl = state.laneLowerG & ~state.laneCg;
		state.laneAt = state.laneBl ^ state.laneAt;
		state.laneBv = state.laneC | state.laneBl;
		state.laneBv = state.laneAJ ^ state.laneBv;
		state.laneBv ^= state.laneK;
		state.laneBh = state.laneBl ^ state.laneBh;
		state.laneBE = state.laneBh & ~state.laneK;
		state.laneAx = state.laneBh ^ state.laneAx;
		state.laneLowerN = state.laneCg ^ state.laneLowerN;
		state.laneCe = state.laneLowerN ^ state.laneCe;
		state.laneAO = state.laneCg & ~state.laneC;
		state.laneAO &= ~state.laneK;
		state.laneAO = state.laneBl ^ state.laneAO;
		state.laneBl = state.laneC | state.laneCg;
		state.laneAp = state.laneLowerG | state.laneS;
		state.laneBk = state.laneAp & ~state.laneC;
		state.laneBt = state.laneC | state.laneAp;
		// laneAp ^ (laneC | laneAp) equals laneC & ~laneAp, so laneBt ends as that value XOR
		// laneK.
		state.laneBt = state.laneAp ^ state.laneBt;
		state.laneBt ^= state.laneK;
		state.laneAh = state.laneC | state.laneAp;
		state.laneAh = state.laneAJ ^ state.laneAh;
		// laneAu combines the laneAh term with the laneLowerG | laneK value captured right after
		// laneK's update. It later picks up laneAi, laneBt, laneAa and laneAQ before being folded
		// into laneLowerX.
		state.laneAu = state.laneAh ^ state.laneAu;
		state.laneAh = state.laneAp & ~state.laneC;
		state.laneAh = state.laneCg ^ state.laneAh;
		state.laneAh &= ~state.laneK;
		state.laneAJ = state.laneAp & ~state.laneLowerG;
		state.laneCh = state.laneAJ ^ state.laneCh;
		state.laneBw = state.laneAJ ^ state.laneBw;
		state.laneBy = state.laneBw ^ state.laneBy;
		state.laneBw = state.laneK & ~state.laneBw;
		state.laneBw = state.laneBh ^ state.laneBw;
		state.laneBh = state.laneC | state.laneAJ;
		state.laneBh = state.laneCg ^ state.laneBh;
		state.laneBE = state.laneBh ^ state.laneBE;
		state.laneBk = state.laneAJ ^ state.laneBk;
		state.laneBk = state.laneK | state.laneBk;
		state.laneBk = state.laneLowerN ^ state.laneBk;
		state.laneAp = state.laneC | state.laneAp;
		state.laneAp = state.laneAZ ^ state.laneAp;
		state.laneAh = state.laneAp ^ state.laneAh;
		// laneW is masked by laneAA and mixed with laneAr, and through laneAI and laneBB it
		// reaches laneLowerB. From here on laneW holds terms derived from laneLowerB and
		// laneLowerR instead of its earlier gating role.
		state.laneW = state.laneAA & state.laneW;
		state.laneW = state.laneAr ^ state.laneW;
		state.laneAI = state.laneW | state.laneAI;
		state.laneAI = state.laneBB ^ state.laneAI;
		state.laneLowerB = state.laneAI ^ state.laneLowerB;
		state.laneAI = state.laneLowerR & state.laneLowerB;
		state.laneBB = state.laneLowerR & ~state.laneAI;
		state.laneBB = state.laneLowerZ | state.laneBB;
		state.laneBB = state.laneH & state.laneBB;
		state.laneAv = state.laneAI ^ state.laneAv;
		state.laneAv = state.laneH & ~state.laneAv;
		state.laneBD = state.laneAv ^ state.laneBD;
		state.laneBD = state.laneAl | state.laneBD;
		state.laneAv = state.laneAI & ~state.laneLowerZ;
		// laneAI ^ (laneAI & ~laneLowerZ) leaves laneAI & laneLowerZ. Since laneAI is laneLowerR &
		// laneLowerB, this is the bits set in laneLowerR, laneLowerB and laneLowerZ.
		state.laneAv = state.laneAI ^ state.laneAv;
		state.laneAI = state.laneH & state.laneAv;
		state.laneAv = state.laneH & ~state.laneAv;
		state.laneW = state.laneLowerB ^ state.laneLowerR;
		state.laneAr = state.laneLowerZ | state.laneW;
		state.laneAA = state.laneLowerZ | state.laneW;
		// laneW ^ (laneLowerZ | laneW) equals laneLowerZ & ~laneW. Since laneW is laneLowerB ^
		// laneLowerR, this keeps the laneLowerZ bits where those two lanes agree.
		state.laneAA = state.laneW ^ state.laneAA;
		state.laneAA = state.laneH & ~state.laneAA;
		state.laneAp = state.laneW & ~state.laneLowerZ;
		// laneW ^ (laneW & ~laneLowerZ) reduces to laneW & laneLowerZ; with laneW 0b0110 and
		// laneLowerZ 0b0011, it is 0b0010.
		state.laneAp = state.laneW ^ state.laneAp;
		state.laneAI = state.laneAp ^ state.laneAI;
		state.laneBB = state.laneAp ^ state.laneBB;
		state.laneAH = state.laneW ^ state.laneAH;
		state.laneAA = state.laneAH ^ state.laneAA;
		state.laneAA = state.laneLowerJ | state.laneAA;
		state.laneAA = state.laneBB ^ state.laneAA;
		state.laneAA = state.laneAl | state.laneAA;
		state.laneBB = state.laneH & state.laneAH;
		state.laneAH &= ~state.laneH;
		state.laneW = state.laneLowerZ | state.laneW;
		state.laneW = state.laneLowerB ^ state.laneW;
		state.laneAp = state.laneLowerB & ~state.laneLowerR;
		state.laneAp ^= state.laneLowerZ;
		state.laneAH = state.laneAp ^ state.laneAH;
		state.laneAZ = state.laneLowerZ | state.laneLowerB;
		state.laneAZ = state.laneH & ~state.laneAZ;
		state.laneAZ = state.laneW ^ state.laneAZ;
		state.laneAZ &= ~state.laneLowerJ;
		state.laneW = state.laneLowerB | state.laneLowerR;
		state.laneLowerN = state.laneH & state.laneW;
		state.laneLowerN = state.laneAp ^ state.laneLowerN;
		state.laneAZ = state.laneLowerN ^ state.laneAZ;
		state.laneW &= ~state.laneLowerR;
		state.laneBB = state.laneW ^ state.laneBB;
		state.laneBB = state.laneLowerJ | state.laneBB;
		state.laneBB = state.laneAI ^ state.laneBB;
		state.laneBB = state.laneAl & state.laneBB;
		// laneAi absorbs laneAn and gates the next block. That block applies laneAi to terms
		// prepared in the laneS block and updates laneLowerD, laneLowerX and laneLowerF.
		state.laneAn = state.laneLowerB | state.laneAn;
		state.laneAn = state.laneAT ^ state.laneAn;
		state.laneAi = state.laneAn ^ state.laneAi;
		state.laneAn = state.laneM | state.laneAi;
		state.laneBy = state.laneAi & ~state.laneBy;
		state.laneBy = state.laneAx ^ state.laneBy;
		state.laneAt = state.laneAi & state.laneAt;
		state.laneAt = state.laneBe ^ state.laneAt;
		state.laneAt |= state.laneAa;
		state.laneBe = state.laneAi & ~state.laneLowerW;
		state.laneAx = state.laneLowerW | state.laneBe;
		state.laneAQ = state.laneAi & ~state.laneAQ;
		state.laneAQ = state.laneBE ^ state.laneAQ;
		state.laneBl = state.laneAi & ~state.laneBl;
		state.laneBl = state.laneCh ^ state.laneBl;
		state.laneBl = state.laneAa | state.laneBl;
		state.laneCh = state.laneLowerW | state.laneAi;
		state.laneAO = state.laneAi & state.laneAO;
		state.laneAO = state.laneBv ^ state.laneAO;
		state.laneAt = state.laneAO ^ state.laneAt;
		// laneLowerD changes here, after every step of the laneAf block that read its older value.
		// The laneAf and laneP steps near the end of the method therefore see the new value.
		state.laneLowerD = state.laneAt ^ state.laneLowerD;
		state.laneAh = state.laneAi & ~state.laneAh;
		state.laneAh = state.laneBw ^ state.laneAh;
		state.laneBl = state.laneAh ^ state.laneBl;
		// laneBl absorbs laneLowerR directly. It is later combined with laneAL and laneBE.
		state.laneBl ^= state.laneLowerR;
		state.laneAh = state.laneAi & state.laneLowerW;
		state.laneBw = state.laneLowerW & ~state.laneAi;
		state.laneAt = state.laneM & ~state.laneBw;
		state.laneAO = state.laneLowerW & ~state.laneBw;
		state.laneAu = state.laneAi & state.laneAu;
		state.laneAu = state.laneBt ^ state.laneAu;
		state.laneAu = state.laneAa | state.laneAu;
		state.laneAu = state.laneAQ ^ state.laneAu;
		state.laneLowerX = state.laneAu ^ state.laneLowerX;
		state.laneCe = state.laneAi & state.laneCe;
		state.laneCe = state.laneBk ^ state.laneCe;
		state.laneCe &= ~state.laneAa;
		state.laneCe = state.laneBy ^ state.laneCe;
		state.laneLowerF = state.laneCe ^ state.laneLowerF;
		state.laneCe = state.laneAi ^ state.laneLowerW;
		state.laneBx = state.laneLowerB | state.laneBx;
		state.laneBx = state.laneAC ^ state.laneBx;
		// laneLowerK absorbs laneAC XORed with laneLowerB | laneBx. It is then used as the mask
		// for the laneBE, laneAm and laneBt terms in the laneA block.
		state.laneLowerK = state.laneBx ^ state.laneLowerK;
		state.laneBx = state.laneLowerB & ~state.laneLowerZ;
		state.laneBx = state.laneLowerR ^ state.laneBx;
		state.laneAv = state.laneBx ^ state.laneAv;
		state.laneBx = state.laneLowerZ | state.laneLowerB;
		// laneLowerB ^ (laneLowerZ | laneLowerB) equals laneLowerZ & ~laneLowerB.
		state.laneBx = state.laneLowerB ^ state.laneBx;
		state.laneAC = state.laneH & ~state.laneBx;
		state.laneAC = state.laneAr ^ state.laneAC;
		state.laneAC = state.laneLowerJ | state.laneAC;
		state.laneBH = state.laneLowerB | state.laneBH;
		state.laneBH = state.laneBW ^ state.laneBH;
		state.laneLowerI = state.laneBH ^ state.laneLowerI;
		// laneLowerI masks each term prepared in the laneLowerY block. laneAk then decides, term
		// by term, whether a term is kept, forced on or cleared before the results accumulate into
		// laneP, laneB, laneF and laneAG.
		state.laneBV = state.laneLowerI & state.laneBV;
		state.laneBV = state.laneBm ^ state.laneBV;
		state.laneBV = state.laneAk & state.laneBV;
		state.laneCb = state.laneLowerI & state.laneCb;
		state.laneCb = state.laneAB ^ state.laneCb;
		state.laneCb |= state.laneAk;
		state.laneAy = state.laneLowerI & state.laneAy;
		state.laneAy = state.laneBJ ^ state.laneAy;
		state.laneAy = state.laneAk | state.laneAy;
		state.laneBq = state.laneLowerI & state.laneBq;
		state.laneBq = state.laneAN ^ state.laneBq;
		state.laneBq &= ~state.laneAk;
		state.laneCf = state.laneLowerI & state.laneCf;
		state.laneCf = state.laneBj ^ state.laneCf;
		state.laneAy = state.laneCf ^ state.laneAy;
		state.laneP = state.laneAy ^ state.laneP;
		state.laneCi = state.laneLowerI & ~state.laneCi;
		state.laneCi = state.laneBM ^ state.laneCi;
		state.laneCb = state.laneCi ^ state.laneCb;
		state.laneB = state.laneCb ^ state.laneB;
		state.laneCb = state.laneLowerF & ~state.laneB;
		// laneLowerF ^ (laneLowerF & ~laneB) keeps laneLowerF & laneB. The steps beside it form
		// the OR, XOR and AND-NOT of the same two lanes.
		state.laneCb = state.laneLowerF ^ state.laneCb;
		state.laneBM = state.laneB | state.laneLowerF;
		state.laneAy = state.laneLowerF ^ state.laneB;
		state.laneCf = state.laneLowerF & ~state.laneB;
		state.laneBV = state.laneCi ^ state.laneBV;
		state.laneF = state.laneBV ^ state.laneF;
		state.laneBg = state.laneLowerI & state.laneBg;
		state.laneBg = state.laneBU ^ state.laneBg;
		state.laneBq = state.laneBg ^ state.laneBq;
		state.laneAG = state.laneBq ^ state.laneAG;
		state.laneBq = state.laneLowerF | state.laneAG;
		state.laneBg = state.laneLowerF & ~state.laneAG;
		state.laneAm &= ~state.laneLowerB;
		state.laneAm = state.laneBP ^ state.laneAm;
		state.laneAg = state.laneAm ^ state.laneAg;
		// laneQ, laneI, laneAg and laneY are combined here into masks and partial terms. The laneA
		// block below reads them after laneA is updated.
		state.laneAm = state.laneQ & state.laneAg;
		state.laneBP = state.laneI ^ state.laneAg;
		state.laneBU = state.laneQ & state.laneBP;
		state.laneBV = state.laneI & ~state.laneAg;
		state.laneCi = state.laneAg | state.laneBV;
		state.laneBj = state.laneI | state.laneAg;
		state.laneAN = state.laneAg & ~state.laneI;
		// laneAg & ~(laneAg & ~laneI) keeps laneAg & laneI.
		state.laneBJ = state.laneAg & ~state.laneAN;
		state.laneAB = state.laneY & ~state.laneAN;
		state.laneBm = state.laneLowerB & ~state.laneLowerZ;
		state.laneBH = state.laneBm & ~state.laneH;
		state.laneBH = state.laneLowerJ | state.laneBH;
		state.laneBH = state.laneAH ^ state.laneBH;
		state.laneBD = state.laneBH ^ state.laneBD;
		// laneO absorbs the laneBD result. It then masks the terms left in laneBK, laneAL, laneAR
		// and laneAP by the laneLowerY block, and those results update laneLowerP, laneL and
		// laneLowerT.
		state.laneO = state.laneBD ^ state.laneO;
		state.laneBK = state.laneO & ~state.laneBK;
		state.laneBK = state.laneBG ^ state.laneBK;
		state.laneLowerP = state.laneBK ^ state.laneLowerP;
		state.laneBK = state.laneLowerP & ~state.laneLowerX;
		state.laneBG = state.laneF | state.laneLowerP;
		state.laneBD = state.laneLowerP & state.laneLowerX;
		state.laneAL = state.laneO & ~state.laneAL;
		state.laneAL = state.laneCc ^ state.laneAL;
		state.laneAL ^= state.laneLowerB;
		state.laneCc = state.laneAL & state.laneBl;
		state.laneAR = state.laneO & ~state.laneAR;
		state.laneAR = state.laneBd ^ state.laneAR;
		// laneL changes a second time here, and the laneLowerV steps further on read this newer
		// value.
		state.laneL = state.laneAR ^ state.laneL;
		state.laneAR = state.laneL & ~state.laneLowerF;
		state.laneBd = state.laneLowerF | state.laneL;
		state.laneAP = state.laneO & state.laneAP;
		state.laneAP = state.laneCd ^ state.laneAP;
		state.laneLowerT = state.laneAP ^ state.laneLowerT;
		state.laneAP = state.laneLowerT & ~state.laneB;
		state.laneCd = state.laneB | state.laneLowerT;
		state.laneBm = state.laneH & state.laneBm;
		state.laneBm = state.laneBx ^ state.laneBm;
		state.laneBm = state.laneLowerJ | state.laneBm;
		state.laneBm = state.laneAv ^ state.laneBm;
		state.laneBB = state.laneBm ^ state.laneBB;
		// laneA absorbs laneBB and drives the longest remaining block. That block combines laneA
		// with laneI, laneAg, laneQ, laneY, laneBF, laneLowerC, laneBb, laneLowerK and laneLowerE,
		// and produces updates to laneLowerH, laneLowerV, laneAf and laneV.
		state.laneA = state.laneBB ^ state.laneA;
		state.laneBB = state.laneA & ~state.laneBj;
		state.laneBB = state.laneQ & state.laneBB;
		state.laneAv = state.laneA & ~state.laneAg;
		state.laneAv = state.laneQ | state.laneAv;
		// laneBj is flipped where laneA is set, becoming (laneI | laneAg) ^ laneA. The AND form
		// taken into laneBB just above must come first, because it reads the unflipped laneBj.
		state.laneBj ^= state.laneA;
		state.laneBB = state.laneBj ^ state.laneBB;
		state.laneBx = state.laneA & state.laneI;
		state.laneBx = state.laneAg ^ state.laneBx;
		state.laneBx = state.laneQ & state.laneBx;
		state.laneBH = state.laneA & ~state.laneAN;
		state.laneBH = state.laneBV ^ state.laneBH;
		state.laneAH = state.laneQ & state.laneBH;
		state.laneAH = state.laneBJ ^ state.laneAH;
		state.laneBW = state.laneA & state.laneCi;
		state.laneBW = state.laneI ^ state.laneBW;
		state.laneAm = state.laneBW ^ state.laneAm;
		state.laneAm = state.laneY & state.laneAm;
		// laneAr and laneBW both start as laneLowerC | laneBF | laneA. laneBW then has laneA
		// removed by XOR, leaving (laneLowerC | laneBF) & ~laneA.
		state.laneBW = state.laneBF | state.laneA;
		state.laneAr = state.laneLowerC | state.laneBW;
		state.laneBW = state.laneLowerC | state.laneBW;
		state.laneBW = state.laneA ^ state.laneBW;
		state.laneBy = state.laneA & ~state.laneI;
		state.laneBy = state.laneBP ^ state.laneBy;
		state.laneBk = state.laneQ & state.laneBy;
		state.laneBy &= ~state.laneQ;
		state.laneAu = state.laneA & ~state.laneBJ;
		state.laneAu = state.laneAg ^ state.laneAu;
		state.laneAQ = state.laneA & state.laneBF;
		state.laneBt = state.laneAQ & ~state.laneI;
		state.laneBt = state.laneBo ^ state.laneBt;
		state.laneBt &= ~state.laneBb;
		state.laneBv = state.laneAQ & ~state.laneLowerC;
		state.laneBE = state.laneAQ ^ state.laneLowerC;
		state.laneBE |= state.laneI;
		state.laneBE = state.laneAQ ^ state.laneBE;
		state.laneBE = state.laneBb | state.laneBE;
		state.laneAT = state.laneA & ~state.laneAN;
		// laneAN ^ (laneA & ~laneAN) equals laneAN | laneA. With laneAN 0b1010 and laneA 0b0110,
		// the masked term is 0b0100, giving 0b1110.
		state.laneAT = state.laneAN ^ state.laneAT;
		state.laneAT &= ~state.laneQ;
		state.laneAT = state.laneBH ^ state.laneAT;
		state.laneAB = state.laneAT ^ state.laneAB;
		state.laneAT = state.laneBF ^ state.laneA;
		state.laneAr = state.laneAT ^ state.laneAr;
		state.laneBH = state.laneI & state.laneAr;
		state.laneBH = state.laneBb | state.laneBH;
		state.laneAr = state.laneI & ~state.laneAr;
		state.laneAI = state.laneLowerC | state.laneAT;
		state.laneW = state.laneAI | state.laneI;
		state.laneW = state.laneBW ^ state.laneW;
		state.laneBE = state.laneW ^ state.laneBE;
		state.laneBE = state.laneLowerK & state.laneBE;
		state.laneAI &= ~state.laneI;
		state.laneW = state.laneA & ~state.laneBF;
		state.laneAS = state.laneW ^ state.laneAS;
		state.laneAS &= ~state.laneBb;
		state.laneBW = state.laneW ^ state.laneLowerC;
		state.laneW = state.laneA & ~state.laneW;
		state.laneW = state.laneLowerC | state.laneW;
		state.laneW = state.laneAQ ^ state.laneW;
		state.laneW = state.laneI & ~state.laneW;
		state.laneW = state.laneAT ^ state.laneW;
		state.laneLowerN = state.laneA & state.laneAN;
		// laneAN ^ (laneA & laneAN) leaves laneAN & ~laneA.
		state.laneLowerN = state.laneAN ^ state.laneLowerN;
		state.laneLowerN = state.laneQ & ~state.laneLowerN;
		state.laneLowerN = state.laneBj ^ state.laneLowerN;
		state.laneAm = state.laneLowerN ^ state.laneAm;
		state.laneLowerN = state.laneA & ~state.laneI;
		state.laneLowerN = state.laneAg ^ state.laneLowerN;
		state.laneBy = state.laneLowerN ^ state.laneBy;
		state.laneBy = state.laneY & ~state.laneBy;
		state.laneBj = state.laneQ & ~state.laneLowerN;
		state.laneBj = state.laneAu ^ state.laneBj;
		state.laneBj = state.laneY & state.laneBj;
		state.laneAu = state.laneA & ~state.laneBP;
		// laneBP ^ (laneA & ~laneBP) equals laneBP | laneA.
		state.laneAu = state.laneBP ^ state.laneAu;
		state.laneBU = state.laneAu ^ state.laneBU;
		state.laneBU = state.laneY & ~state.laneBU;
		state.laneBU = state.laneAH ^ state.laneBU;
		state.laneBU = state.laneLowerE | state.laneBU;
		state.laneAu = state.laneQ & ~state.laneAu;
		state.laneAH = state.laneA & ~state.laneBV;
		state.laneAH = state.laneBP ^ state.laneAH;
		state.laneAH = state.laneQ | state.laneAH;
		state.laneAH = state.laneLowerN ^ state.laneAH;
		state.laneBj = state.laneAH ^ state.laneBj;
		state.laneBU = state.laneBj ^ state.laneBU;
		// laneLowerH changes here, after all the earlier steps that masked with it. From this
		// point on, laneBG is narrowed by the new laneLowerH.
		state.laneLowerH = state.laneBU ^ state.laneLowerH;
		state.laneBG = state.laneLowerH & state.laneBG;
		state.laneBU = state.laneA & ~state.laneI;
		state.laneBU = state.laneBJ ^ state.laneBU;
		state.laneBJ = state.laneQ & ~state.laneBU;
		state.laneBJ = state.laneBU ^ state.laneBJ;
		state.laneBU = state.laneA & state.laneAg;
		state.laneBU = state.laneBP ^ state.laneBU;
		state.laneBP = state.laneQ & state.laneBU;
		state.laneBP = state.laneI ^ state.laneBP;
		state.laneBP = state.laneY & state.laneBP;
		state.laneBP = state.laneBx ^ state.laneBP;
		state.laneBP = state.laneLowerE | state.laneBP;
		state.laneAv = state.laneBU ^ state.laneAv;
		state.laneBy = state.laneAv ^ state.laneBy;
		state.laneBP = state.laneBy ^ state.laneBP;
		// laneLowerV is updated here. Together with the newest laneL and laneLowerF, it feeds
		// terms gated by laneAG that end in laneBd, laneAv, laneAH, laneBg, laneAR and laneBq.
		state.laneLowerV = state.laneBP ^ state.laneLowerV;
		state.laneBP = state.laneL & ~state.laneLowerV;
		// laneL & ~(laneL & ~laneLowerV) keeps laneL & laneLowerV.
		state.laneBy = state.laneL & ~state.laneBP;
		state.laneBd = state.laneBP ^ state.laneBd;
		state.laneBd &= ~state.laneAG;
		state.laneBd = state.laneLowerV ^ state.laneBd;
		state.laneAv = state.laneLowerF | state.laneBP;
		state.laneAv = state.laneL ^ state.laneAv;
		state.laneAv = state.laneAG | state.laneAv;
		state.laneBU = state.laneLowerF | state.laneBP;
		state.laneBx = state.laneBP & ~state.laneLowerF;
		state.laneBj = state.laneLowerV & ~state.laneL;
		state.laneAH = state.laneLowerF | state.laneBj;
		state.laneLowerN = state.laneLowerF | state.laneBj;
		state.laneLowerN = state.laneBy ^ state.laneLowerN;
		state.laneBy = state.laneL | state.laneBj;
		state.laneAH = state.laneBy ^ state.laneAH;
		state.laneAH = state.laneAG | state.laneAH;
		state.laneBy &= ~state.laneLowerF;
		state.laneBy = state.laneLowerV ^ state.laneBy;
		state.laneAH = state.laneBy ^ state.laneAH;
		state.laneBj &= ~state.laneLowerF;
		state.laneBj = state.laneBP ^ state.laneBj;
		state.laneBg = state.laneBj ^ state.laneBg;
		state.laneBj = state.laneL | state.laneLowerV;
		// laneAR is first updated with laneL | laneLowerV so that laneBj and laneAv can read it.
		// Only afterwards is it reset to laneLowerV ^ laneLowerF, and both of those reads depend
		// on coming before that reset.
		state.laneAR = state.laneBj ^ state.laneAR;
		state.laneBj = state.laneAG & ~state.laneAR;
		state.laneBj = state.laneLowerV ^ state.laneBj;
		state.laneAv = state.laneAR ^ state.laneAv;
		state.laneAR = state.laneLowerV ^ state.laneLowerF;
		state.laneBP = state.laneAR | state.laneAG;
		state.laneBP = state.laneBx ^ state.laneBP;
		state.laneAR |= state.laneAG;
		state.laneAR = state.laneLowerN ^ state.laneAR;
		state.laneLowerN = state.laneLowerV ^ state.laneL;
		state.laneBU = state.laneLowerN ^ state.laneBU;
		state.laneBq = state.laneBU ^ state.laneBq;
		state.laneBU = state.laneA & state.laneCi;
		state.laneAu = state.laneBU ^ state.laneAu;
		state.laneAu = state.laneY & state.laneAu;
		state.laneAu = state.laneBB ^ state.laneAu;
		state.laneAu &= ~state.laneLowerE;
		state.laneAu = state.laneAB ^ state.laneAu;
		// laneAf absorbs the laneAu result, and the next steps split it against laneP and
		// laneLowerD. laneAu and laneAB both get laneAf & ~laneP, while laneBB, laneBU and laneBy
		// all get laneAf & laneP.
		state.laneAf = state.laneAu ^ state.laneAf;
		state.laneAu = state.laneAf & ~state.laneP;
		state.laneAB = state.laneAf & ~state.laneP;
		state.laneBB = state.laneAf & state.laneP;
		state.laneBU = state.laneAf & state.laneP;
		state.laneLowerN = state.laneAf & state.laneLowerD;
		state.laneBx = state.laneP ^ state.laneAf;
		state.laneBx = state.laneLowerD & state.laneBx;
		state.laneBy = state.laneAf & state.laneP;
		state.laneCi = state.laneA & state.laneCi;
		state.laneCi = state.laneBV ^ state.laneCi;
		state.laneBk = state.laneCi ^ state.laneBk;
		state.laneBk = state.laneY & ~state.laneBk;
		state.laneBk = state.laneBJ ^ state.laneBk;
		state.laneBk &= ~state.laneLowerE;
		state.laneBk = state.laneAm ^ state.laneBk;
		// laneV absorbs laneBk, and laneBk is then reused as laneBF & ~laneA.
		state.laneV = state.laneBk ^ state.laneV;
		state.laneBk = state.laneBF & ~state.laneA;
		// (laneBF & ~laneA) | laneA equals laneBF | laneA, so laneAm starts as that OR before
		// laneLowerC and laneI are cleared from it.
		state.laneAm = state.laneBk | state.laneA;
		state.laneBJ = state.laneAm & ~state.laneLowerC;
		state.laneBJ = state.laneBF ^ state.laneBJ;
		state.laneAI = state.laneBJ ^ state.laneAI;
		state.laneBH = state.laneAI ^ state.laneBH;
		state.laneBE = state.laneBH ^ state.laneBE;
		// laneBE collects the laneLowerK-masked term, laneBH and laneAI, then absorbs laneLowerZ.
		// The four steps after it form its OR and its AND-NOT with laneBl, each of them twice.
		state.laneBE ^= state.laneLowerZ;
		state.laneBH = state.laneBl | state.laneBE;
		state.laneAI = state.laneBE & ~state.laneBl;
		state.laneCi = state.laneBl | state.laneBE;
		state.laneBV = state.laneBE & ~state.laneBl;
		state.laneAr = state.laneBJ ^ state.laneAr;
		state.laneAm &= ~state.laneLowerC;
		state.laneAm &= ~state.laneI;
		state.laneAm = state.laneBv ^ state.laneAm;
		state.laneAm = state.laneLowerK & ~state.laneAm;
		state.laneBL = state.laneBk ^ state.laneBL;
		state.laneBL |= state.laneI;
		state.laneBL = state.laneLowerC ^ state.laneBL;
		state.laneBL = state.laneBb | state.laneBL;
		state.laneBv = state.laneLowerC | state.laneBk;
		state.laneBv = state.laneBF ^ state.laneBv;
		state.laneAN = state.laneI & state.laneBv;
		state.laneAN = state.laneBW ^ state.laneAN;
		state.laneAN &= ~state.laneBb;
		state.laneAN = state.laneW ^ state.laneAN;
		state.laneBv &= ~state.laneI;
		state.laneBv = state.laneAT ^ state.laneBv;
		state.laneBL = state.laneBv ^ state.laneBL;
		state.laneBv = state.laneBk & ~state.laneLowerC;
		// laneBk ^ (laneBk & ~laneLowerC) keeps laneBk & laneLowerC. Since laneBk is laneBF &
		// ~laneA, the result is laneBF & laneLowerC & ~laneA.
		state.laneBv = state.laneBk ^ state.laneBv;
		state.laneBv = state.laneI & state.laneBv;
		state.laneBv = state.laneBo ^ state.laneBv;
		state.laneBt = state.laneBv ^ state.laneBt;
		state.laneBt = state.laneLowerK & ~state.laneBt;
		state.laneBt = state.laneAN ^ state.laneBt;
		// laneN absorbs the laneBt result. The remaining steps write combinations of the new laneN
		// with laneF, and of laneLowerC, laneBk and laneAT, into lanes that keep these values in
		// the state after transform returns.
		state.laneN = state.laneBt ^ state.laneN;
		state.laneBt = state.laneN & ~state.laneF;
		state.laneAN = state.laneF ^ state.laneN;
		state.laneBv = state.laneN & ~state.laneF;
		state.laneBo = state.laneN & state.laneF;
		state.laneW = state.laneN & state.laneF;
		state.laneAp = state.laneLowerC | state.laneBk;
		state.laneAp = state.laneAT ^ state.laneAp;
	}
}
