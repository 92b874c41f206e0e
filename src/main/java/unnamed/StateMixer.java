/*
 * Runs a fixed network of AND, OR, XOR and AND-NOT steps over the numbered word fields of a
 * LaneState, rewriting those fields in place on every call to permute. Only bitwise operators are
 * used, with no shifts or arithmetic, so each bit position of every word is computed on its own
 * and one call evaluates the same circuit across all bit positions at once. The constructor binds
 * the state object, and permute then reads and overwrites its fields in one long straight-line
 * sequence. Many fields serve in turn as input, scratch temporary and accumulated result, so
 * statement order alone decides the outcome. A second call starts from whatever the first one left
 * behind.
 */
package unnamed;

/**
 * Final and package-private, so it cannot be subclassed and only this package can create it. Its
 * only state is the reference to the shared lane words.
 */
final class StateMixer implements BlockTransform {
  /**
   * Every statement in permute dereferences this field, so it must be non-null when permute runs.
   * The shown code assigns it only in the constructor; permute changes the object's fields but
   * never replaces the object.
   */
  private LaneState state;

  /**
   * Stores the given object directly, so the caller and this mixer share one LaneState. Changes
   * made by permute are visible through the caller's reference, and changes the caller makes
   * between calls feed the next call. A null argument is accepted here and only fails with a
   * NullPointerException when permute first reads a field.
   */
  StateMixer(LaneState state) {
    this.state = state;
  }

  /**
   * Each statement is one two-operand bitwise step of the form a ^ b, a & b, a | b or a & ~b. The
   * last form keeps the bits of a where b is 0: a=1100 and b=1010 give 0100. The method returns
   * nothing; its whole effect is the new contents of the state words.
   */
  @Override
  public final void permute(byte[] input, byte[] output) {
    // Bit-sliced mixing step that updates the shared lane state in place;
    // the byte arrays are neither read nor written here.
    this.state.w83 = this.state.w81 ^ this.state.w83;
    this.state.w83 = this.state.w164 & ~this.state.w83;
    this.state.w83 = this.state.w140 ^ this.state.w83;
    this.state.w31 = this.state.w83 ^ this.state.w31;
    // w83 becomes scratch here. Its earlier value has already been folded into w31, and from now
    // on it holds w15 | w31 untouched until w178 is XORed into it much further down.
    this.state.w83 = this.state.w15 | this.state.w31;
    // The statements from here build products of the freshly updated w31 with w63 and w39. w140
    // first holds w63 | w31, and the w153 and w178 steps must read it before w140 is overwritten
    // with w39 & w31 a few statements later.
    this.state.w140 = this.state.w63 | this.state.w31;
    this.state.w81 = this.state.w31 & this.state.w63;
    this.state.w18 = this.state.w39 & this.state.w81;
    this.state.w155 = this.state.w63 ^ this.state.w31;
    // w155 is w63 ^ w31, so this keeps the w39 bits where w63 and w31 agree. For example w63=1,
    // w31=1, w39=1 gives w155=0 and a set bit. The next statement then mixes in w140 while it
    // still equals w63 | w31.
    this.state.w153 = this.state.w39 & ~this.state.w155;
    this.state.w153 = this.state.w140 ^ this.state.w153;
    this.state.w48 = this.state.w39 & this.state.w155;
    // The two steps give w155 & ~w39. ANDing with w39 picks the shared bits, and XORing them back
    // out of w155 clears exactly those: w155=1 with w39=1 gives 1, then 0.
    this.state.w48 = this.state.w155 ^ this.state.w48;
    this.state.w160 = this.state.w39 & ~this.state.w155;
    this.state.w95 = this.state.w155 ^ this.state.w39;
    this.state.w58 = this.state.w39 & ~this.state.w31;
    this.state.w178 = this.state.w39 & this.state.w31;
    this.state.w178 = this.state.w140 ^ this.state.w178;
    // w140 now becomes (w39 & w31) ^ w81, with w81 still equal to w31 & w63 from above. Two
    // statements later w81 is reassigned to w31 & w15, so this step has to stay before that one.
    this.state.w140 = this.state.w39 & this.state.w31;
    this.state.w140 = this.state.w81 ^ this.state.w140;
    this.state.w81 = this.state.w31 & this.state.w15;
    this.state.w179 = this.state.w63 & ~this.state.w31;
    this.state.w180 = this.state.w39 & ~this.state.w179;
    // w179 holds the w63 bits where w31 is clear, so w179 | w31 collapses to w63 | w31: the bits
    // w179 lacks are exactly those already in w31.
    this.state.w181 = this.state.w179 | this.state.w31;
    this.state.w182 = this.state.w39 & this.state.w181;
    this.state.w182 = this.state.w179 ^ this.state.w182;
    // w147 is an accumulator here, not scratch. It keeps its incoming value XORed with w63 | w31,
    // and w181 is reused for a different product right after.
    this.state.w147 = this.state.w181 ^ this.state.w147;
    this.state.w181 = this.state.w39 & this.state.w181;
    this.state.w181 = this.state.w155 ^ this.state.w181;
    this.state.w179 = this.state.w39 & ~this.state.w179;
    this.state.w155 = this.state.w39 & this.state.w31;
    this.state.w155 = this.state.w63 ^ this.state.w155;
    this.state.w183 = this.state.w39 & ~this.state.w31;
    this.state.w184 = this.state.w31 & ~this.state.w63;
    // w184 is w31 & ~w63, so w31 & ~w184 equals w31 & w63. Removing from w31 the bits where w63 is
    // clear leaves only the bits both share.
    this.state.w185 = this.state.w31 & ~this.state.w184;
    this.state.w180 = this.state.w185 ^ this.state.w180;
    // w85 accumulates this w31 & w63 product. It is masked by w47 and mixed with w179 later, and
    // only then reaches w86 through w140.
    this.state.w85 = this.state.w185 ^ this.state.w85;
    this.state.w185 = this.state.w39 & ~this.state.w184;
    // This yields w184 ^ (w39 & ~w184), which equals w184 | w39. The AND-NOT part only has bits
    // outside w184, so the XOR never cancels anything.
    this.state.w185 = this.state.w184 ^ this.state.w185;
    this.state.w183 = this.state.w184 ^ this.state.w183;
    this.state.w186 = this.state.w39 & ~this.state.w184;
    this.state.w186 = this.state.w31 ^ this.state.w186;
    this.state.w187 = this.state.w184 ^ this.state.w39;
    // This is the first read of w24 in the method, so it sees the value w24 had on entry. w24 is
    // rewritten only much later, through the w171/w119 chain, and the product block after that
    // uses the new value.
    this.state.w145 = this.state.w24 ^ this.state.w145;
    // w188 runs a mask-and-mix chain through w149, w62, w40 and w170 on the updated w145. w40 is
    // still its entry value here. The result goes into w107, and the new w107 then goes into w37,
    // so w37 ends up as its own old value XOR w107's old value XOR the whole chain.
    this.state.w188 = this.state.w145 & this.state.w149;
    this.state.w188 = this.state.w62 ^ this.state.w188;
    this.state.w188 = this.state.w40 & ~this.state.w188;
    this.state.w188 = this.state.w170 ^ this.state.w188;
    this.state.w107 = this.state.w188 ^ this.state.w107;
    this.state.w37 = this.state.w107 ^ this.state.w37;
    // A second chain from w145 runs through w40, w77 and w32 (both still entry values) and ends in
    // w89. On the way w25 and w103 are each updated, and w120 picks up the new w103, so w89 gains
    // that value as well as the masked chain.
    this.state.w120 = this.state.w145 ^ this.state.w120;
    this.state.w120 = this.state.w40 & ~this.state.w120;
    this.state.w120 = this.state.w77 ^ this.state.w120;
    this.state.w120 = this.state.w120 & ~this.state.w32;
    this.state.w25 = this.state.w145 ^ this.state.w25;
    this.state.w103 = this.state.w25 ^ this.state.w103;
    this.state.w120 = this.state.w103 ^ this.state.w120;
    this.state.w89 = this.state.w120 ^ this.state.w89;
    // Clears in w0 every bit set in w129, using w129 as it stood on entry, since w129 is rewritten
    // only in the w38 block. The masked w0 feeds w169 here and the w19 and w71 chains further
    // down; after that w0 is reused as scratch.
    this.state.w0 = this.state.w0 & ~this.state.w129;
    this.state.w169 = this.state.w0 ^ this.state.w169;
    this.state.w109 = this.state.w169 ^ this.state.w109;
    this.state.w109 = this.state.w75 & ~this.state.w109;
    this.state.w109 = this.state.w16 ^ this.state.w109;
    // After this update, w42 is the common factor of the block that follows. Most products there
    // have the form w42 & x or w42 & ~x and are then gated by w26 and w124.
    this.state.w42 = this.state.w109 ^ this.state.w42;
    // w109 is reused to hold w152 ^ w42. Its value waits, unchanged by the intervening products,
    // until the w166 chain reads it.
    this.state.w109 = this.state.w152 ^ this.state.w42;
    this.state.w80 = this.state.w42 & ~this.state.w80;
    this.state.w141 = this.state.w42 & this.state.w141;
    this.state.w141 = this.state.w151 ^ this.state.w141;
    this.state.w141 = this.state.w26 & ~this.state.w141;
    this.state.w151 = this.state.w42 & ~this.state.w34;
    this.state.w151 = this.state.w13 ^ this.state.w151;
    this.state.w151 = this.state.w26 & this.state.w151;
    this.state.w13 = this.state.w42 & this.state.w50;
    this.state.w13 = this.state.w59 ^ this.state.w13;
    this.state.w144 = this.state.w42 & this.state.w144;
    this.state.w144 = this.state.w26 & this.state.w144;
    this.state.w144 = this.state.w80 ^ this.state.w144;
    // OR with w124 sets every bit where w124 is 1, overriding the computed product there. The same
    // gate is applied to w165, w151, w68 and w74, while the w73, w64, w148 and w174 chains remove
    // w124 with AND-NOT instead. The gates in this block use w124's entry value; the later ones
    // use the value set in the w55 block.
    this.state.w144 = this.state.w124 | this.state.w144;
    this.state.w78 = this.state.w42 & this.state.w78;
    this.state.w78 = this.state.w138 ^ this.state.w78;
    this.state.w27 = this.state.w42 & this.state.w27;
    this.state.w27 = this.state.w26 & ~this.state.w27;
    this.state.w165 = this.state.w42 & ~this.state.w165;
    this.state.w165 = this.state.w152 ^ this.state.w165;
    this.state.w165 = this.state.w26 & ~this.state.w165;
    this.state.w165 = this.state.w78 ^ this.state.w165;
    this.state.w165 = this.state.w124 | this.state.w165;
    this.state.w52 = this.state.w42 & ~this.state.w52;
    this.state.w52 = this.state.w137 ^ this.state.w52;
    // w141 and w165 combine the w52 and w78 subchains, and the total is XORed into w7. The
    // statements after this treat the new w7 and w37 as a pair.
    this.state.w141 = this.state.w52 ^ this.state.w141;
    this.state.w165 = this.state.w141 ^ this.state.w165;
    this.state.w7 = this.state.w165 ^ this.state.w7;
    // w81 still holds w31 & w15 from the top of the method. This keeps the bits of the new w7
    // outside that product, and the result is carried until w83 is XORed into it in the w23 block.
    this.state.w81 = this.state.w7 & ~this.state.w81;
    // These are the building blocks of the new w7 and w37: w165 = w7 & ~w37, w141 = w37 | w7, w52
    // = (w37 | w7) & ~w37 (which is just w7 & ~w37), w137 = w7 & w37 and w78 = w37 & ~w7. The w61
    // and w29 blocks read them.
    this.state.w165 = this.state.w7 & ~this.state.w37;
    this.state.w141 = this.state.w37 | this.state.w7;
    this.state.w52 = this.state.w141 & ~this.state.w37;
    this.state.w137 = this.state.w7 & this.state.w37;
    this.state.w78 = this.state.w37 & ~this.state.w7;
    this.state.w79 = this.state.w42 & this.state.w79;
    this.state.w79 = this.state.w106 ^ this.state.w79;
    this.state.w151 = this.state.w79 ^ this.state.w151;
    this.state.w151 = this.state.w124 | this.state.w151;
    // w110 combines w116, w26 and w13, then joins w151, which is already forced on by w124. The
    // sum goes into w47, and w85 is then masked by the new w47.
    this.state.w110 = this.state.w42 & ~this.state.w110;
    this.state.w110 = this.state.w116 ^ this.state.w110;
    this.state.w110 = this.state.w26 & this.state.w110;
    this.state.w110 = this.state.w13 ^ this.state.w110;
    this.state.w151 = this.state.w110 ^ this.state.w151;
    this.state.w47 = this.state.w151 ^ this.state.w47;
    this.state.w85 = this.state.w47 & ~this.state.w85;
    this.state.w166 = this.state.w42 & this.state.w166;
    this.state.w166 = this.state.w35 ^ this.state.w166;
    this.state.w166 = this.state.w26 & this.state.w166;
    this.state.w166 = this.state.w109 ^ this.state.w166;
    this.state.w142 = this.state.w42 & ~this.state.w142;
    this.state.w142 = this.state.w118 ^ this.state.w142;
    // w73 collects w69, w26, w142 and w166 with w124 bits removed, and goes into w161. w73 is then
    // reused as w161 | w134 and stays untouched until the w147 term is XORed into it in the w117
    // block.
    this.state.w73 = this.state.w42 & ~this.state.w73;
    this.state.w73 = this.state.w69 ^ this.state.w73;
    this.state.w73 = this.state.w26 & ~this.state.w73;
    this.state.w73 = this.state.w142 ^ this.state.w73;
    this.state.w73 = this.state.w73 & ~this.state.w124;
    this.state.w73 = this.state.w166 ^ this.state.w73;
    this.state.w161 = this.state.w73 ^ this.state.w161;
    this.state.w73 = this.state.w161 | this.state.w134;
    this.state.w3 = this.state.w3 & ~this.state.w42;
    this.state.w3 = this.state.w138 ^ this.state.w3;
    this.state.w27 = this.state.w3 ^ this.state.w27;
    this.state.w144 = this.state.w27 ^ this.state.w144;
    // w3, w27 and w144 are folded into w21. The new w21 is read again when w165 is derived from
    // w21 with w29's bits removed.
    this.state.w21 = this.state.w144 ^ this.state.w21;
    // w19 is first cleared wherever the masked w0 is set, then limited to the bits of w117 outside
    // it (w117 still has its entry value), and mixed with w131. Through w128 it then reaches w38.
    this.state.w19 = this.state.w19 & ~this.state.w0;
    this.state.w19 = this.state.w117 & ~this.state.w19;
    this.state.w19 = this.state.w131 ^ this.state.w19;
    this.state.w128 = this.state.w19 ^ this.state.w128;
    this.state.w38 = this.state.w128 ^ this.state.w38;
    // From here the new w38 drives a long block. w54, w76, w46 and w132 act as gates, either
    // removing bits with AND-NOT or forcing them with OR, and they all still have their entry
    // values. The gated pieces are XORed in stages into w112, w51, w9, w55, w129, w121, w61 and
    // w29, among others.
    this.state.w128 = this.state.w38 & ~this.state.w66;
    this.state.w128 = this.state.w43 ^ this.state.w128;
    // Both w54 splits of w128 are taken before w128 is overwritten: w19 keeps the bits outside
    // w54, and w128 becomes w54 | w128.
    this.state.w19 = this.state.w128 & ~this.state.w54;
    this.state.w128 = this.state.w54 | this.state.w128;
    // w131 is w157 ^ w38. w144 keeps its bits outside w54, and w111 absorbs it by XOR, so the
    // updated w111 reappears when w128 is rebuilt in the w61 step.
    this.state.w131 = this.state.w157 ^ this.state.w38;
    this.state.w144 = this.state.w131 & ~this.state.w54;
    this.state.w111 = this.state.w131 ^ this.state.w111;
    this.state.w27 = this.state.w125 ^ this.state.w38;
    this.state.w27 = this.state.w27 & ~this.state.w54;
    this.state.w3 = this.state.w38 & this.state.w164;
    this.state.w3 = this.state.w43 ^ this.state.w3;
    this.state.w88 = this.state.w88 | this.state.w38;
    this.state.w88 = this.state.w17 ^ this.state.w88;
    this.state.w143 = this.state.w38 | this.state.w143;
    this.state.w143 = this.state.w104 ^ this.state.w143;
    this.state.w143 = this.state.w132 | this.state.w143;
    this.state.w104 = this.state.w57 ^ this.state.w38;
    this.state.w100 = this.state.w104 ^ this.state.w100;
    this.state.w104 = this.state.w38 & ~this.state.w164;
    this.state.w104 = this.state.w157 ^ this.state.w104;
    this.state.w90 = this.state.w90 | this.state.w38;
    this.state.w90 = this.state.w96 ^ this.state.w90;
    this.state.w17 = this.state.w68 | this.state.w38;
    this.state.w17 = this.state.w132 | this.state.w17;
    this.state.w138 = this.state.w38 & this.state.w43;
    this.state.w166 = this.state.w138 & ~this.state.w54;
    this.state.w142 = this.state.w38 & this.state.w30;
    // This reduces to w30 & ~w38 and is XORed into w144, which still holds the w54-masked w131
    // term from just above.
    this.state.w142 = this.state.w30 ^ this.state.w142;
    this.state.w144 = this.state.w142 ^ this.state.w144;
    this.state.w142 = this.state.w38 & ~this.state.w91;
    this.state.w142 = this.state.w43 ^ this.state.w142;
    this.state.w19 = this.state.w142 ^ this.state.w19;
    this.state.w19 = this.state.w76 | this.state.w19;
    this.state.w146 = this.state.w38 & this.state.w146;
    this.state.w146 = this.state.w126 ^ this.state.w146;
    // w142 is reused for a chain gated by w132 and w56. It joins w100, which was just updated with
    // w57 ^ w38, and the final value goes into w112.
    this.state.w142 = this.state.w133 & ~this.state.w38;
    this.state.w142 = this.state.w92 ^ this.state.w142;
    this.state.w142 = this.state.w142 & ~this.state.w132;
    this.state.w142 = this.state.w113 ^ this.state.w142;
    this.state.w142 = this.state.w56 & ~this.state.w142;
    this.state.w142 = this.state.w100 ^ this.state.w142;
    this.state.w112 = this.state.w142 ^ this.state.w112;
    this.state.w142 = this.state.w38 & this.state.w30;
    this.state.w142 = this.state.w142 & ~this.state.w54;
    // w100 is rebuilt through w54 and w76 masks and mixes in w104 and w3. OR with w46 then forces
    // all w46 bits on. The result is held until it joins w19 for the w9 update.
    this.state.w100 = this.state.w38 & ~this.state.w30;
    this.state.w100 = this.state.w43 ^ this.state.w100;
    this.state.w100 = this.state.w100 & ~this.state.w54;
    this.state.w100 = this.state.w104 ^ this.state.w100;
    this.state.w100 = this.state.w100 & ~this.state.w76;
    this.state.w100 = this.state.w3 ^ this.state.w100;
    this.state.w100 = this.state.w46 | this.state.w100;
    this.state.w3 = this.state.w38 & this.state.w126;
    this.state.w17 = this.state.w3 ^ this.state.w17;
    this.state.w17 = this.state.w56 & this.state.w17;
    this.state.w3 = this.state.w38 & ~this.state.w164;
    this.state.w3 = this.state.w139 ^ this.state.w3;
    this.state.w104 = this.state.w54 | this.state.w3;
    this.state.w142 = this.state.w3 ^ this.state.w142;
    this.state.w150 = this.state.w150 | this.state.w38;
    this.state.w150 = this.state.w87 ^ this.state.w150;
    this.state.w150 = this.state.w150 & ~this.state.w132;
    this.state.w150 = this.state.w88 ^ this.state.w150;
    this.state.w88 = this.state.w38 & this.state.w164;
    this.state.w88 = this.state.w139 ^ this.state.w88;
    this.state.w27 = this.state.w88 ^ this.state.w27;
    this.state.w27 = this.state.w76 | this.state.w27;
    this.state.w27 = this.state.w144 ^ this.state.w27;
    this.state.w27 = this.state.w27 | this.state.w46;
    this.state.w144 = this.state.w38 & this.state.w157;
    this.state.w144 = this.state.w139 ^ this.state.w144;
    this.state.w65 = this.state.w38 & this.state.w65;
    this.state.w65 = this.state.w70 ^ this.state.w65;
    this.state.w143 = this.state.w65 ^ this.state.w143;
    this.state.w65 = this.state.w38 & ~this.state.w139;
    this.state.w65 = this.state.w157 ^ this.state.w65;
    this.state.w148 = this.state.w65 ^ this.state.w148;
    this.state.w166 = this.state.w65 ^ this.state.w166;
    this.state.w166 = this.state.w166 & ~this.state.w76;
    // w57 is widened by w38, mixed with w70 and w90, gated by w132 and w56, and folded together
    // with the w143 chain into w51.
    this.state.w57 = this.state.w57 | this.state.w38;
    this.state.w57 = this.state.w70 ^ this.state.w57;
    this.state.w57 = this.state.w132 | this.state.w57;
    this.state.w57 = this.state.w90 ^ this.state.w57;
    this.state.w57 = this.state.w56 & this.state.w57;
    this.state.w57 = this.state.w143 ^ this.state.w57;
    this.state.w51 = this.state.w57 ^ this.state.w51;
    // w57 is recycled as (w38 & w30) ^ w91, and two chains split from it. w91 ends ORed with w46,
    // and the new w57 chain ends with w46 bits cleared. Both wait for the w125 and w166 terms
    // before reaching w121 and w129.
    this.state.w57 = this.state.w38 & this.state.w30;
    this.state.w57 = this.state.w91 ^ this.state.w57;
    this.state.w91 = this.state.w54 & ~this.state.w57;
    this.state.w91 = this.state.w65 ^ this.state.w91;
    this.state.w91 = this.state.w91 & ~this.state.w76;
    this.state.w91 = this.state.w142 ^ this.state.w91;
    this.state.w91 = this.state.w46 | this.state.w91;
    this.state.w57 = this.state.w54 | this.state.w57;
    this.state.w57 = this.state.w138 ^ this.state.w57;
    this.state.w57 = this.state.w76 | this.state.w57;
    this.state.w57 = this.state.w148 ^ this.state.w57;
    this.state.w57 = this.state.w57 & ~this.state.w46;
    // These steps close the w9 update. w148 brings w144 under a w54 gate, it joins w19 (the chain
    // forced on by w76), and together with the held w100 term the total goes into w9.
    this.state.w148 = this.state.w38 & ~this.state.w66;
    this.state.w148 = this.state.w54 | this.state.w148;
    this.state.w148 = this.state.w144 ^ this.state.w148;
    this.state.w19 = this.state.w148 ^ this.state.w19;
    this.state.w100 = this.state.w19 ^ this.state.w100;
    this.state.w9 = this.state.w100 ^ this.state.w9;
    this.state.w100 = this.state.w9 ^ this.state.w134;
    this.state.w19 = this.state.w100 & ~this.state.w63;
    this.state.w148 = this.state.w134 & ~this.state.w9;
    this.state.w144 = this.state.w148 & this.state.w63;
    this.state.w138 = this.state.w134 & ~this.state.w9;
    this.state.w142 = this.state.w134 & this.state.w9;
    // This reduces to w9 & ~w134. Joined to w19 and then removed from w89, it leaves w19 holding
    // the w89 bits outside that sum until the w102 term joins it in the w115 block.
    this.state.w142 = this.state.w9 ^ this.state.w142;
    this.state.w19 = this.state.w142 ^ this.state.w19;
    this.state.w19 = this.state.w89 & ~this.state.w19;
    // w133 is rebuilt from w38 with w126, w132, w146, w56 and w150 and folded into w55. The new
    // w55 then becomes the common factor of the next products, with w47 and w89 as gates.
    this.state.w133 = this.state.w38 & ~this.state.w133;
    this.state.w133 = this.state.w126 ^ this.state.w133;
    this.state.w133 = this.state.w132 | this.state.w133;
    this.state.w133 = this.state.w146 ^ this.state.w133;
    this.state.w133 = this.state.w56 & ~this.state.w133;
    this.state.w133 = this.state.w150 ^ this.state.w133;
    this.state.w55 = this.state.w133 ^ this.state.w55;
    // w140 here is still (w39 & w31) ^ w81 from the top of the method, so the order kept there
    // carries through to this step. These w55 products are gated by w47 and w89, and their sum
    // lands in w86.
    this.state.w140 = this.state.w140 & this.state.w55;
    this.state.w140 = this.state.w153 ^ this.state.w140;
    this.state.w140 = this.state.w47 & ~this.state.w140;
    this.state.w179 = this.state.w55 | this.state.w179;
    this.state.w179 = this.state.w153 ^ this.state.w179;
    this.state.w85 = this.state.w179 ^ this.state.w85;
    this.state.w58 = this.state.w58 & ~this.state.w55;
    this.state.w58 = this.state.w147 ^ this.state.w58;
    this.state.w58 = this.state.w47 & this.state.w58;
    this.state.w179 = this.state.w180 & this.state.w55;
    this.state.w179 = this.state.w160 ^ this.state.w179;
    this.state.w140 = this.state.w179 ^ this.state.w140;
    this.state.w140 = this.state.w89 & ~this.state.w140;
    this.state.w140 = this.state.w85 ^ this.state.w140;
    this.state.w86 = this.state.w140 ^ this.state.w86;
    this.state.w140 = this.state.w55 & this.state.w147;
    this.state.w140 = this.state.w63 ^ this.state.w140;
    // w187 (w184 ^ w39 from the top) is narrowed by w55 and mixed with w8. w184, still w31 & ~w63,
    // is narrowed by w55 and then mixed with w182 and the w147-based w140 term.
    this.state.w187 = this.state.w55 & ~this.state.w187;
    this.state.w187 = this.state.w8 ^ this.state.w187;
    this.state.w187 = this.state.w47 & ~this.state.w187;
    this.state.w184 = this.state.w184 & this.state.w55;
    this.state.w184 = this.state.w182 ^ this.state.w184;
    this.state.w184 = this.state.w47 & ~this.state.w184;
    this.state.w184 = this.state.w140 ^ this.state.w184;
    this.state.w140 = this.state.w183 & this.state.w55;
    this.state.w140 = this.state.w185 ^ this.state.w140;
    this.state.w140 = this.state.w47 & this.state.w140;
    this.state.w185 = this.state.w55 | this.state.w63;
    this.state.w185 = this.state.w95 ^ this.state.w185;
    this.state.w182 = this.state.w55 & ~this.state.w95;
    this.state.w182 = this.state.w155 ^ this.state.w182;
    this.state.w182 = this.state.w47 & this.state.w182;
    this.state.w182 = this.state.w185 ^ this.state.w182;
    this.state.w186 = this.state.w186 & ~this.state.w55;
    this.state.w186 = this.state.w147 ^ this.state.w186;
    this.state.w180 = this.state.w55 & ~this.state.w180;
    this.state.w180 = this.state.w63 ^ this.state.w180;
    this.state.w187 = this.state.w180 ^ this.state.w187;
    this.state.w187 = this.state.w89 & ~this.state.w187;
    this.state.w187 = this.state.w182 ^ this.state.w187;
    // w187 gets its last term, w56, which still has its entry value because w56 is first
    // overwritten in the w117 block. This result is not folded into an accumulator; it is kept
    // whole and read directly when it is paired with w22.
    this.state.w187 = this.state.w187 ^ this.state.w56;
    this.state.w178 = this.state.w55 & ~this.state.w178;
    this.state.w178 = this.state.w95 ^ this.state.w178;
    this.state.w58 = this.state.w178 ^ this.state.w58;
    this.state.w18 = this.state.w18 & this.state.w55;
    this.state.w18 = this.state.w48 ^ this.state.w18;
    this.state.w140 = this.state.w18 ^ this.state.w140;
    this.state.w140 = this.state.w89 & ~this.state.w140;
    this.state.w140 = this.state.w184 ^ this.state.w140;
    // The w18, w48 and w184 terms, gated by w89, go into w10. The w183 chain then goes into w124,
    // and the gates in the final block see this new w124 rather than the entry value.
    this.state.w10 = this.state.w140 ^ this.state.w10;
    this.state.w183 = this.state.w183 & this.state.w55;
    this.state.w183 = this.state.w181 ^ this.state.w183;
    this.state.w183 = this.state.w47 & ~this.state.w183;
    this.state.w183 = this.state.w186 ^ this.state.w183;
    this.state.w183 = this.state.w89 & this.state.w183;
    this.state.w183 = this.state.w58 ^ this.state.w183;
    this.state.w124 = this.state.w183 ^ this.state.w124;
    this.state.w96 = this.state.w38 & ~this.state.w96;
    this.state.w96 = this.state.w68 ^ this.state.w96;
    this.state.w96 = this.state.w96 & ~this.state.w132;
    this.state.w68 = this.state.w38 & ~this.state.w30;
    this.state.w68 = this.state.w139 ^ this.state.w68;
    this.state.w68 = this.state.w68 & this.state.w54;
    this.state.w68 = this.state.w131 ^ this.state.w68;
    this.state.w131 = this.state.w38 & ~this.state.w164;
    this.state.w131 = this.state.w125 ^ this.state.w131;
    this.state.w104 = this.state.w131 ^ this.state.w104;
    this.state.w166 = this.state.w104 ^ this.state.w166;
    this.state.w57 = this.state.w166 ^ this.state.w57;
    // w104, w166 and the w57 chain are summed into w129. From here on w129 differs from the value
    // that masked w0 near the top.
    this.state.w129 = this.state.w57 ^ this.state.w129;
    this.state.w125 = this.state.w38 & this.state.w125;
    this.state.w125 = this.state.w30 ^ this.state.w125;
    this.state.w125 = this.state.w54 | this.state.w125;
    this.state.w125 = this.state.w3 ^ this.state.w125;
    this.state.w125 = this.state.w125 & ~this.state.w76;
    this.state.w125 = this.state.w68 ^ this.state.w125;
    this.state.w91 = this.state.w125 ^ this.state.w91;
    // The w125 chain plus w91 updates w121. After that, w91 and w125 are overwritten with w121 |
    // w33 and w154 & ~w121.
    this.state.w121 = this.state.w91 ^ this.state.w121;
    this.state.w91 = this.state.w121 | this.state.w33;
    this.state.w125 = this.state.w154 & ~this.state.w121;
    this.state.w66 = this.state.w38 & ~this.state.w66;
    this.state.w66 = this.state.w127 ^ this.state.w66;
    this.state.w128 = this.state.w66 ^ this.state.w128;
    this.state.w128 = this.state.w76 | this.state.w128;
    this.state.w128 = this.state.w111 ^ this.state.w128;
    this.state.w27 = this.state.w128 ^ this.state.w27;
    // w66 and w128 combine w127 and w111 into w27. w27 still carries its earlier w46-gated value,
    // and the whole sum updates w61.
    this.state.w61 = this.state.w27 ^ this.state.w61;
    // These are products of the new w61 with w7, w37, w31, w15 and the w7/w37 pieces from above.
    // Several share a starting expression; for example w48 and w185 both begin as w61 & w7, and
    // each copy is then reshaped differently.
    this.state.w27 = this.state.w61 & ~this.state.w7;
    this.state.w128 = this.state.w61 & this.state.w7;
    this.state.w128 = this.state.w37 ^ this.state.w128;
    this.state.w111 = this.state.w61 & this.state.w137;
    this.state.w66 = this.state.w61 & this.state.w7;
    this.state.w66 = this.state.w141 ^ this.state.w66;
    this.state.w127 = this.state.w31 & ~this.state.w61;
    this.state.w68 = this.state.w61 & ~this.state.w15;
    this.state.w3 = this.state.w61 & this.state.w78;
    this.state.w3 = this.state.w137 ^ this.state.w3;
    this.state.w57 = this.state.w61 & ~this.state.w7;
    this.state.w57 = this.state.w137 ^ this.state.w57;
    this.state.w166 = this.state.w61 & ~this.state.w37;
    this.state.w166 = this.state.w141 ^ this.state.w166;
    this.state.w104 = this.state.w52 ^ this.state.w61;
    this.state.w131 = this.state.w61 | this.state.w31;
    // w131 = w61 | w31, so w139 = w131 & ~w31 is just w61 & ~w31. Likewise w181 below is w31 &
    // ~(w61 & w31), which is w31 & ~w61. The w23 block reads these.
    this.state.w139 = this.state.w131 & ~this.state.w31;
    this.state.w183 = this.state.w15 | this.state.w131;
    this.state.w58 = this.state.w131 & ~this.state.w15;
    this.state.w186 = this.state.w61 & this.state.w31;
    this.state.w181 = this.state.w31 & ~this.state.w186;
    this.state.w140 = this.state.w181 & ~this.state.w15;
    this.state.w184 = this.state.w15 | this.state.w181;
    this.state.w18 = this.state.w141 ^ this.state.w61;
    this.state.w48 = this.state.w61 & this.state.w7;
    this.state.w178 = this.state.w61 ^ this.state.w31;
    this.state.w95 = this.state.w61 & ~this.state.w137;
    this.state.w95 = this.state.w7 ^ this.state.w95;
    this.state.w52 = this.state.w61 & ~this.state.w52;
    this.state.w52 = this.state.w37 ^ this.state.w52;
    this.state.w182 = this.state.w61 & this.state.w78;
    this.state.w182 = this.state.w7 ^ this.state.w182;
    this.state.w180 = this.state.w61 & ~this.state.w31;
    this.state.w180 = this.state.w180 & ~this.state.w15;
    this.state.w147 = this.state.w61 & this.state.w165;
    this.state.w147 = this.state.w137 ^ this.state.w147;
    this.state.w185 = this.state.w61 & this.state.w7;
    this.state.w185 = this.state.w137 ^ this.state.w185;
    // Every read of w137 as w7 & w37 happens above this point, so moving this reassignment earlier
    // would change those products. w137 now holds w113 mixed with w38 & ~w30, and with w96 and w17
    // it updates w29.
    this.state.w137 = this.state.w38 & ~this.state.w30;
    this.state.w137 = this.state.w113 ^ this.state.w137;
    this.state.w96 = this.state.w137 ^ this.state.w96;
    this.state.w17 = this.state.w96 ^ this.state.w17;
    this.state.w29 = this.state.w17 ^ this.state.w29;
    // The new w29 is paired with w7 and the w61 products, then gated by w53 (removed or forced on)
    // and w45. The sums go, in order, into w2, w159, w4 and w22.
    this.state.w17 = this.state.w29 & ~this.state.w7;
    this.state.w17 = this.state.w128 ^ this.state.w17;
    this.state.w182 = this.state.w182 & ~this.state.w29;
    this.state.w182 = this.state.w18 ^ this.state.w182;
    this.state.w18 = this.state.w111 & ~this.state.w29;
    this.state.w18 = this.state.w37 ^ this.state.w18;
    this.state.w18 = this.state.w18 & ~this.state.w53;
    this.state.w147 = this.state.w147 & ~this.state.w29;
    this.state.w147 = this.state.w48 ^ this.state.w147;
    this.state.w141 = this.state.w141 | this.state.w29;
    this.state.w141 = this.state.w66 ^ this.state.w141;
    this.state.w141 = this.state.w141 & ~this.state.w53;
    this.state.w66 = this.state.w185 & ~this.state.w29;
    this.state.w66 = this.state.w78 ^ this.state.w66;
    this.state.w66 = this.state.w66 & ~this.state.w53;
    this.state.w78 = this.state.w165 & ~this.state.w29;
    this.state.w78 = this.state.w185 ^ this.state.w78;
    this.state.w78 = this.state.w78 & ~this.state.w53;
    this.state.w78 = this.state.w147 ^ this.state.w78;
    this.state.w78 = this.state.w45 & ~this.state.w78;
    this.state.w147 = this.state.w29 & ~this.state.w7;
    this.state.w147 = this.state.w165 ^ this.state.w147;
    this.state.w165 = this.state.w3 & ~this.state.w29;
    this.state.w165 = this.state.w52 ^ this.state.w165;
    this.state.w66 = this.state.w165 ^ this.state.w66;
    this.state.w66 = this.state.w45 & ~this.state.w66;
    this.state.w165 = this.state.w21 & ~this.state.w29;
    this.state.w52 = this.state.w29 | this.state.w104;
    this.state.w52 = this.state.w52 & ~this.state.w53;
    this.state.w166 = this.state.w166 | this.state.w29;
    this.state.w166 = this.state.w57 ^ this.state.w166;
    this.state.w166 = this.state.w53 | this.state.w166;
    this.state.w166 = this.state.w17 ^ this.state.w166;
    this.state.w78 = this.state.w166 ^ this.state.w78;
    this.state.w2 = this.state.w78 ^ this.state.w2;
    // w27 is still w61 & ~w7 here. It is read twice against w29: once for this w78 chain, and once
    // more below for the w3-based chain.
    this.state.w78 = this.state.w29 & this.state.w27;
    this.state.w78 = this.state.w78 & ~this.state.w53;
    this.state.w78 = this.state.w147 ^ this.state.w78;
    this.state.w78 = this.state.w45 & ~this.state.w78;
    this.state.w147 = this.state.w95 & ~this.state.w29;
    this.state.w147 = this.state.w128 ^ this.state.w147;
    this.state.w52 = this.state.w147 ^ this.state.w52;
    this.state.w66 = this.state.w52 ^ this.state.w66;
    this.state.w159 = this.state.w66 ^ this.state.w159;
    this.state.w111 = this.state.w29 & ~this.state.w111;
    this.state.w111 = this.state.w95 ^ this.state.w111;
    this.state.w18 = this.state.w111 ^ this.state.w18;
    this.state.w104 = this.state.w29 & ~this.state.w104;
    this.state.w104 = this.state.w128 ^ this.state.w104;
    this.state.w141 = this.state.w104 ^ this.state.w141;
    this.state.w141 = this.state.w45 & ~this.state.w141;
    this.state.w141 = this.state.w18 ^ this.state.w141;
    this.state.w4 = this.state.w141 ^ this.state.w4;
    this.state.w27 = this.state.w29 & this.state.w27;
    this.state.w27 = this.state.w3 ^ this.state.w27;
    this.state.w27 = this.state.w53 | this.state.w27;
    this.state.w27 = this.state.w182 ^ this.state.w27;
    this.state.w78 = this.state.w27 ^ this.state.w78;
    this.state.w22 = this.state.w78 ^ this.state.w22;
    // These are products of w187 and w22. w78 is their OR and w27 their XOR. w182 is w187 & ~w22,
    // and w3 = w182 | w22, which equals w187 | w22. w141 is w22 & ~w187, and w18 = w22 & ~w141,
    // which equals w22 & w187. Several of them are read when w14 is combined below.
    this.state.w78 = this.state.w187 | this.state.w22;
    this.state.w27 = this.state.w187 ^ this.state.w22;
    this.state.w182 = this.state.w187 & ~this.state.w22;
    this.state.w3 = this.state.w182 | this.state.w22;
    this.state.w141 = this.state.w22 & ~this.state.w187;
    this.state.w18 = this.state.w22 & ~this.state.w141;
    this.state.w104 = this.state.w22 & this.state.w187;
    // w71 takes the masked w0, and through w114 (limited to the w117 bits outside it and mixed
    // with w94) it updates w102 and then w44.
    this.state.w71 = this.state.w0 ^ this.state.w71;
    this.state.w114 = this.state.w71 ^ this.state.w114;
    this.state.w114 = this.state.w117 & ~this.state.w114;
    this.state.w114 = this.state.w94 ^ this.state.w114;
    this.state.w102 = this.state.w114 ^ this.state.w102;
    this.state.w44 = this.state.w102 ^ this.state.w44;
    this.state.w102 = this.state.w44 & ~this.state.w132;
    this.state.w114 = this.state.w102 & ~this.state.w122;
    this.state.w102 = this.state.w102 & ~this.state.w122;
    this.state.w94 = this.state.w132 | this.state.w44;
    this.state.w71 = this.state.w122 | this.state.w94;
    // This reduces to w122 & ~w94. For example w122=1, w94=0 gives 1, and w94=1 gives 0 whatever
    // w122 is. Here w94 is w132 | w44.
    this.state.w71 = this.state.w94 ^ this.state.w71;
    this.state.w82 = this.state.w71 ^ this.state.w82;
    // OR with w36 forces the w36 bits on. In this block w36, w108 and w56 are the gates, and w36
    // is rewritten only after its last gate use here.
    this.state.w82 = this.state.w36 | this.state.w82;
    this.state.w71 = this.state.w94 & ~this.state.w132;
    this.state.w71 = this.state.w122 | this.state.w71;
    this.state.w102 = this.state.w94 ^ this.state.w102;
    this.state.w102 = this.state.w56 & ~this.state.w102;
    this.state.w102 = this.state.w132 ^ this.state.w102;
    this.state.w162 = this.state.w102 ^ this.state.w162;
    // w162 absorbs a w56-gated term, is forced on by w108, and then waits for w72 before it
    // updates w23.
    this.state.w162 = this.state.w108 | this.state.w162;
    this.state.w102 = this.state.w132 & ~this.state.w44;
    this.state.w99 = this.state.w102 ^ this.state.w99;
    this.state.w99 = this.state.w56 & this.state.w99;
    this.state.w82 = this.state.w99 ^ this.state.w82;
    this.state.w82 = this.state.w82 & ~this.state.w108;
    this.state.w99 = this.state.w102 & ~this.state.w122;
    this.state.w99 = this.state.w99 & ~this.state.w56;
    this.state.w99 = this.state.w36 | this.state.w99;
    this.state.w102 = this.state.w102 & ~this.state.w122;
    this.state.w102 = this.state.w94 ^ this.state.w102;
    this.state.w101 = this.state.w102 ^ this.state.w101;
    this.state.w101 = this.state.w36 | this.state.w101;
    this.state.w102 = this.state.w44 ^ this.state.w132;
    // w0 was last read as masked input by the w71 chain above. It is now scratch holding w94 ^
    // (w122 | w102), where w102 has just become w44 ^ w132.
    this.state.w0 = this.state.w122 | this.state.w102;
    this.state.w0 = this.state.w94 ^ this.state.w0;
    this.state.w128 = this.state.w56 & ~this.state.w0;
    this.state.w114 = this.state.w102 ^ this.state.w114;
    this.state.w114 = this.state.w56 | this.state.w114;
    // w111 = w44 & w132 seeds several terms. The two-step w66 below reduces to w122 & ~w111, and
    // w72 and w163 receive their w36-forced versions.
    this.state.w111 = this.state.w44 & this.state.w132;
    this.state.w72 = this.state.w111 ^ this.state.w72;
    this.state.w72 = this.state.w36 | this.state.w72;
    this.state.w95 = this.state.w111 & ~this.state.w122;
    this.state.w95 = this.state.w94 ^ this.state.w95;
    this.state.w95 = this.state.w36 | this.state.w95;
    this.state.w66 = this.state.w122 | this.state.w111;
    this.state.w66 = this.state.w111 ^ this.state.w66;
    this.state.w163 = this.state.w66 ^ this.state.w163;
    this.state.w163 = this.state.w36 | this.state.w163;
    this.state.w66 = this.state.w111 & this.state.w56;
    this.state.w52 = this.state.w122 | this.state.w111;
    this.state.w52 = this.state.w102 ^ this.state.w52;
    this.state.w66 = this.state.w52 ^ this.state.w66;
    this.state.w99 = this.state.w66 ^ this.state.w99;
    this.state.w66 = this.state.w132 & ~this.state.w111;
    this.state.w52 = this.state.w122 | this.state.w66;
    this.state.w52 = this.state.w56 & ~this.state.w52;
    this.state.w147 = this.state.w122 | this.state.w66;
    this.state.w147 = this.state.w94 ^ this.state.w147;
    this.state.w52 = this.state.w147 ^ this.state.w52;
    this.state.w95 = this.state.w52 ^ this.state.w95;
    this.state.w95 = this.state.w95 & ~this.state.w108;
    // w71, w156, w72 and w162 are chained, so w23 receives the w66/w71 term together with all the
    // gated pieces built above.
    this.state.w71 = this.state.w66 ^ this.state.w71;
    this.state.w156 = this.state.w71 ^ this.state.w156;
    this.state.w72 = this.state.w156 ^ this.state.w72;
    this.state.w162 = this.state.w72 ^ this.state.w162;
    this.state.w23 = this.state.w162 ^ this.state.w23;
    this.state.w162 = this.state.w139 ^ this.state.w23;
    this.state.w72 = this.state.w15 | this.state.w162;
    this.state.w156 = this.state.w162 & this.state.w15;
    // This reduces to w162 & ~w15, so it is nonzero only where w139 ^ w23 is set and w15 is clear.
    // It is then masked by w7.
    this.state.w156 = this.state.w162 ^ this.state.w156;
    this.state.w156 = this.state.w7 & ~this.state.w156;
    this.state.w162 = this.state.w23 & ~this.state.w186;
    this.state.w162 = this.state.w131 ^ this.state.w162;
    this.state.w68 = this.state.w162 ^ this.state.w68;
    this.state.w68 = this.state.w7 & ~this.state.w68;
    this.state.w66 = this.state.w23 & this.state.w178;
    this.state.w66 = this.state.w131 ^ this.state.w66;
    this.state.w66 = this.state.w15 | this.state.w66;
    this.state.w52 = this.state.w23 & ~this.state.w131;
    this.state.w52 = this.state.w127 ^ this.state.w52;
    this.state.w72 = this.state.w52 ^ this.state.w72;
    this.state.w72 = this.state.w7 & ~this.state.w72;
    this.state.w52 = this.state.w23 & this.state.w61;
    this.state.w66 = this.state.w52 ^ this.state.w66;
    this.state.w72 = this.state.w66 ^ this.state.w72;
    this.state.w72 = this.state.w39 & this.state.w72;
    this.state.w66 = this.state.w23 & ~this.state.w186;
    this.state.w66 = this.state.w127 ^ this.state.w66;
    this.state.w180 = this.state.w66 ^ this.state.w180;
    this.state.w68 = this.state.w180 ^ this.state.w68;
    this.state.w68 = this.state.w39 & this.state.w68;
    this.state.w180 = this.state.w23 & this.state.w61;
    this.state.w180 = this.state.w31 ^ this.state.w180;
    this.state.w140 = this.state.w180 ^ this.state.w140;
    this.state.w140 = this.state.w7 & this.state.w140;
    this.state.w180 = this.state.w23 & ~this.state.w131;
    this.state.w180 = this.state.w139 ^ this.state.w180;
    this.state.w140 = this.state.w180 ^ this.state.w140;
    this.state.w140 = this.state.w39 & ~this.state.w140;
    this.state.w178 = this.state.w23 & ~this.state.w178;
    this.state.w178 = this.state.w186 ^ this.state.w178;
    this.state.w58 = this.state.w178 ^ this.state.w58;
    this.state.w178 = this.state.w23 & this.state.w131;
    this.state.w178 = this.state.w181 ^ this.state.w178;
    this.state.w184 = this.state.w178 ^ this.state.w184;
    this.state.w184 = this.state.w7 & this.state.w184;
    // w83, still w15 | w31 from the very start, absorbs w178 here. Through w81 the value reaches
    // w140, which is then XORed with w122's entry value, because w122 is rewritten only in the
    // w115 block.
    this.state.w83 = this.state.w178 ^ this.state.w83;
    this.state.w81 = this.state.w83 ^ this.state.w81;
    this.state.w140 = this.state.w81 ^ this.state.w140;
    this.state.w140 = this.state.w140 ^ this.state.w122;
    this.state.w81 = this.state.w23 & this.state.w61;
    // w81 is recycled: w61 ^ (w23 & w61) reduces to w61 & ~w23. It is then limited to w15, removed
    // from w7 and mixed with w58, and the result leads into the w32 update.
    this.state.w81 = this.state.w61 ^ this.state.w81;
    this.state.w81 = this.state.w81 & this.state.w15;
    this.state.w81 = this.state.w7 & ~this.state.w81;
    this.state.w81 = this.state.w58 ^ this.state.w81;
    this.state.w58 = this.state.w23 & ~this.state.w131;
    this.state.w58 = this.state.w131 ^ this.state.w58;
    this.state.w183 = this.state.w58 ^ this.state.w183;
    this.state.w183 = this.state.w7 & this.state.w183;
    this.state.w183 = this.state.w39 & ~this.state.w183;
    this.state.w183 = this.state.w81 ^ this.state.w183;
    this.state.w32 = this.state.w183 ^ this.state.w32;
    // These are products of the new w32 and w159 (set in the w29 block). w183, w81 and w58 each
    // equal w32 & ~w159, and the two-step w131 reduces to w159 & ~w32. The w24 block reads them.
    this.state.w183 = this.state.w32 & ~this.state.w159;
    this.state.w81 = this.state.w32 & ~this.state.w159;
    this.state.w58 = this.state.w32 & ~this.state.w159;
    this.state.w131 = this.state.w159 | this.state.w32;
    this.state.w131 = this.state.w32 ^ this.state.w131;
    this.state.w83 = this.state.w159 | this.state.w32;
    this.state.w178 = this.state.w23 & ~this.state.w61;
    // w139 is still w61 & ~w31 here. After this it becomes w178 ^ w15, and with w184 and w68 it
    // updates w50.
    this.state.w178 = this.state.w139 ^ this.state.w178;
    this.state.w139 = this.state.w178 ^ this.state.w15;
    this.state.w184 = this.state.w139 ^ this.state.w184;
    this.state.w68 = this.state.w184 ^ this.state.w68;
    this.state.w50 = this.state.w68 ^ this.state.w50;
    // These are products of the new w50 with w4 for the final block. w68 is the OR, w184 the AND
    // and w139 the XOR. w181 is w4 & ~w50, and w186 = w4 & ~w181, which equals w4 & w50. w180 is
    // w50 & ~w4, and w66 = w4 | w180, which equals w4 | w50.
    this.state.w68 = this.state.w4 | this.state.w50;
    this.state.w184 = this.state.w50 & this.state.w4;
    this.state.w139 = this.state.w50 ^ this.state.w4;
    this.state.w181 = this.state.w4 & ~this.state.w50;
    this.state.w186 = this.state.w4 & ~this.state.w181;
    this.state.w180 = this.state.w50 & ~this.state.w4;
    this.state.w66 = this.state.w4 | this.state.w180;
    // w178 is widened by w15 and mixed with w162, w156 and w72. The sum updates w54, which served
    // as a gate in the w38 block with its entry value.
    this.state.w178 = this.state.w15 | this.state.w178;
    this.state.w178 = this.state.w162 ^ this.state.w178;
    this.state.w156 = this.state.w178 ^ this.state.w156;
    this.state.w72 = this.state.w156 ^ this.state.w72;
    this.state.w54 = this.state.w72 ^ this.state.w54;
    // w71 and w111 pick up w56, still its entry value. Together with the w163 and w99 terms they
    // update w117, which then becomes the common factor of the next block along with w134, w11,
    // w161 and w41.
    this.state.w71 = this.state.w56 | this.state.w71;
    this.state.w71 = this.state.w0 ^ this.state.w71;
    this.state.w71 = this.state.w71 & ~this.state.w36;
    this.state.w111 = this.state.w56 | this.state.w111;
    this.state.w163 = this.state.w111 ^ this.state.w163;
    this.state.w163 = this.state.w108 | this.state.w163;
    this.state.w163 = this.state.w99 ^ this.state.w163;
    this.state.w117 = this.state.w163 ^ this.state.w117;
    this.state.w163 = this.state.w117 & ~this.state.w134;
    this.state.w99 = this.state.w163 & ~this.state.w11;
    this.state.w99 = this.state.w117 ^ this.state.w99;
    this.state.w111 = this.state.w161 | this.state.w99;
    this.state.w111 = this.state.w117 ^ this.state.w111;
    this.state.w111 = this.state.w41 | this.state.w111;
    // w56 and w0 both receive w163 & ~w161. w56 loses its entry value here, so every later read of
    // it sees a value from this block.
    this.state.w56 = this.state.w163 & ~this.state.w161;
    this.state.w0 = this.state.w163 & ~this.state.w161;
    this.state.w158 = this.state.w117 & ~this.state.w158;
    this.state.w158 = this.state.w1 ^ this.state.w158;
    // w129 is the value set in the w38 block. w1 becomes w129 & w158 and later absorbs w130.
    this.state.w1 = this.state.w129 & this.state.w158;
    this.state.w72 = this.state.w117 | this.state.w67;
    this.state.w72 = this.state.w72 & ~this.state.w129;
    this.state.w72 = this.state.w158 ^ this.state.w72;
    this.state.w158 = this.state.w134 & ~this.state.w117;
    this.state.w156 = this.state.w158 & ~this.state.w11;
    this.state.w178 = this.state.w156 & ~this.state.w161;
    this.state.w156 = this.state.w161 | this.state.w156;
    this.state.w130 = this.state.w117 | this.state.w130;
    this.state.w130 = this.state.w64 ^ this.state.w130;
    this.state.w1 = this.state.w130 ^ this.state.w1;
    // w130 = w134 | w117 seeds many terms. The two-step w127 reduces to w161 & ~w130, and w52,
    // w147 and w17 each start as w130 & ~w11.
    this.state.w130 = this.state.w134 | this.state.w117;
    this.state.w162 = this.state.w11 | this.state.w130;
    this.state.w127 = this.state.w161 | this.state.w130;
    this.state.w127 = this.state.w130 ^ this.state.w127;
    this.state.w52 = this.state.w130 & ~this.state.w11;
    this.state.w52 = this.state.w134 ^ this.state.w52;
    this.state.w0 = this.state.w52 ^ this.state.w0;
    this.state.w0 = this.state.w41 | this.state.w0;
    this.state.w52 = this.state.w130 & ~this.state.w11;
    this.state.w147 = this.state.w130 & ~this.state.w11;
    this.state.w94 = this.state.w130 & ~this.state.w117;
    this.state.w166 = this.state.w11 | this.state.w94;
    this.state.w166 = this.state.w163 ^ this.state.w166;
    this.state.w17 = this.state.w130 & ~this.state.w11;
    this.state.w17 = this.state.w161 | this.state.w17;
    this.state.w168 = this.state.w117 & this.state.w168;
    this.state.w168 = this.state.w129 & ~this.state.w168;
    this.state.w57 = this.state.w134 & this.state.w117;
    this.state.w185 = this.state.w57 & ~this.state.w11;
    this.state.w185 = this.state.w117 ^ this.state.w185;
    this.state.w48 = this.state.w161 | this.state.w185;
    this.state.w185 = this.state.w185 & this.state.w161;
    this.state.w185 = this.state.w117 ^ this.state.w185;
    this.state.w185 = this.state.w41 | this.state.w185;
    this.state.w96 = this.state.w117 & ~this.state.w57;
    this.state.w137 = this.state.w11 | this.state.w96;
    this.state.w137 = this.state.w130 ^ this.state.w137;
    this.state.w156 = this.state.w137 ^ this.state.w156;
    this.state.w111 = this.state.w156 ^ this.state.w111;
    this.state.w147 = this.state.w96 ^ this.state.w147;
    // w73, still w161 | w134 from the w42 block, is mixed with w147 and w127 with w41 bits
    // removed. Only the w112 bits outside that result are then kept, using the w112 set in the w38
    // block.
    this.state.w73 = this.state.w147 ^ this.state.w73;
    this.state.w73 = this.state.w73 & ~this.state.w41;
    this.state.w73 = this.state.w127 ^ this.state.w73;
    this.state.w73 = this.state.w112 & ~this.state.w73;
    this.state.w178 = this.state.w57 ^ this.state.w178;
    this.state.w127 = this.state.w57 & ~this.state.w11;
    this.state.w127 = this.state.w158 ^ this.state.w127;
    this.state.w158 = this.state.w11 | this.state.w117;
    this.state.w158 = this.state.w130 ^ this.state.w158;
    this.state.w158 = this.state.w161 & ~this.state.w158;
    this.state.w158 = this.state.w117 ^ this.state.w158;
    this.state.w158 = this.state.w158 & ~this.state.w41;
    // w98 and w176 are read here with their incoming values and reassigned just after, so this
    // chain must stay above them. The w74 sum then updates w42 a second time, and every later w42
    // product uses this new value.
    this.state.w6 = this.state.w6 & ~this.state.w117;
    this.state.w74 = this.state.w117 & this.state.w74;
    this.state.w74 = this.state.w98 ^ this.state.w74;
    this.state.w74 = this.state.w129 & this.state.w74;
    this.state.w74 = this.state.w176 ^ this.state.w74;
    this.state.w74 = this.state.w161 | this.state.w74;
    this.state.w74 = this.state.w1 ^ this.state.w74;
    this.state.w42 = this.state.w74 ^ this.state.w42;
    // The first masks of the new w42 are built here, with w186 equal to w4 & w50 and w180 equal to
    // w50 & ~w4. They sit in w74 and w1 until the last two statements.
    this.state.w74 = this.state.w42 & ~this.state.w186;
    this.state.w74 = this.state.w50 ^ this.state.w74;
    this.state.w74 = this.state.w124 | this.state.w74;
    this.state.w1 = this.state.w42 & ~this.state.w180;
    // w176 = w134 ^ w117 drives the w98, w162, w17 and w0 terms, and their sum with w73 updates
    // w14.
    this.state.w176 = this.state.w134 ^ this.state.w117;
    this.state.w98 = this.state.w176 & ~this.state.w11;
    this.state.w98 = this.state.w57 ^ this.state.w98;
    this.state.w48 = this.state.w98 ^ this.state.w48;
    this.state.w185 = this.state.w48 ^ this.state.w185;
    this.state.w162 = this.state.w176 ^ this.state.w162;
    this.state.w17 = this.state.w162 ^ this.state.w17;
    this.state.w0 = this.state.w17 ^ this.state.w0;
    this.state.w73 = this.state.w0 ^ this.state.w73;
    this.state.w14 = this.state.w73 ^ this.state.w14;
    // These are products of the new w14 with the w187/w22 pieces. The two-step w73 reduces to w187
    // & ~w14, and w156 likewise to w27 & ~w14.
    this.state.w73 = this.state.w14 & this.state.w187;
    this.state.w73 = this.state.w187 ^ this.state.w73;
    this.state.w0 = this.state.w78 ^ this.state.w14;
    this.state.w17 = this.state.w14 & this.state.w187;
    this.state.w17 = this.state.w22 ^ this.state.w17;
    this.state.w162 = this.state.w14 & this.state.w141;
    this.state.w48 = this.state.w14 & ~this.state.w187;
    this.state.w48 = this.state.w187 ^ this.state.w48;
    this.state.w98 = this.state.w14 & this.state.w22;
    this.state.w98 = this.state.w141 ^ this.state.w98;
    this.state.w57 = this.state.w14 & this.state.w182;
    this.state.w57 = this.state.w3 ^ this.state.w57;
    this.state.w3 = this.state.w14 & this.state.w3;
    this.state.w3 = this.state.w104 ^ this.state.w3;
    this.state.w130 = this.state.w14 & ~this.state.w27;
    this.state.w130 = this.state.w141 ^ this.state.w130;
    this.state.w147 = this.state.w14 & ~this.state.w187;
    this.state.w147 = this.state.w22 ^ this.state.w147;
    this.state.w96 = this.state.w14 & ~this.state.w187;
    this.state.w96 = this.state.w182 ^ this.state.w96;
    this.state.w156 = this.state.w14 & this.state.w27;
    this.state.w156 = this.state.w27 ^ this.state.w156;
    this.state.w137 = this.state.w14 & ~this.state.w78;
    this.state.w137 = this.state.w104 ^ this.state.w137;
    this.state.w104 = this.state.w14 & this.state.w187;
    this.state.w104 = this.state.w182 ^ this.state.w104;
    // w182 is recycled for a w176 chain masked by w41 and w112, which updates w105. w56 runs a
    // parallel chain that updates w36.
    this.state.w182 = this.state.w176 & ~this.state.w11;
    this.state.w182 = this.state.w163 ^ this.state.w182;
    this.state.w56 = this.state.w182 ^ this.state.w56;
    this.state.w56 = this.state.w56 & ~this.state.w41;
    this.state.w56 = this.state.w112 & ~this.state.w56;
    this.state.w182 = this.state.w161 | this.state.w176;
    this.state.w182 = this.state.w99 ^ this.state.w182;
    this.state.w182 = this.state.w182 & ~this.state.w41;
    this.state.w182 = this.state.w178 ^ this.state.w182;
    this.state.w182 = this.state.w112 & this.state.w182;
    this.state.w182 = this.state.w111 ^ this.state.w182;
    this.state.w105 = this.state.w182 ^ this.state.w105;
    this.state.w52 = this.state.w176 ^ this.state.w52;
    this.state.w52 = this.state.w161 | this.state.w52;
    this.state.w52 = this.state.w166 ^ this.state.w52;
    this.state.w158 = this.state.w52 ^ this.state.w158;
    this.state.w56 = this.state.w158 ^ this.state.w56;
    this.state.w36 = this.state.w56 ^ this.state.w36;
    // w172, w93, w119 and w173 each take a w117 product. w173 finishes with w72 and updates w38 a
    // second time. All earlier products read the old w38, so this update must stay after them.
    this.state.w172 = this.state.w172 & ~this.state.w117;
    this.state.w93 = this.state.w117 & this.state.w93;
    this.state.w93 = this.state.w129 & this.state.w93;
    this.state.w119 = this.state.w117 & ~this.state.w119;
    this.state.w119 = this.state.w177 ^ this.state.w119;
    this.state.w119 = this.state.w129 & this.state.w119;
    this.state.w119 = this.state.w6 ^ this.state.w119;
    this.state.w119 = this.state.w161 | this.state.w119;
    this.state.w173 = this.state.w117 & this.state.w173;
    this.state.w173 = this.state.w97 ^ this.state.w173;
    this.state.w173 = this.state.w129 & this.state.w173;
    this.state.w173 = this.state.w172 ^ this.state.w173;
    this.state.w173 = this.state.w161 | this.state.w173;
    this.state.w173 = this.state.w72 ^ this.state.w173;
    this.state.w38 = this.state.w173 ^ this.state.w38;
    // w173 is recycled. With w60, built from w11, w117, w161 and w94, it is gated by w112 and
    // mixed with w185 to update w76.
    this.state.w173 = this.state.w161 | this.state.w117;
    this.state.w173 = this.state.w127 ^ this.state.w173;
    this.state.w173 = this.state.w41 | this.state.w173;
    this.state.w174 = this.state.w117 & ~this.state.w174;
    this.state.w174 = this.state.w60 ^ this.state.w174;
    this.state.w60 = this.state.w11 | this.state.w117;
    this.state.w60 = this.state.w161 | this.state.w60;
    this.state.w60 = this.state.w94 ^ this.state.w60;
    this.state.w173 = this.state.w60 ^ this.state.w173;
    this.state.w173 = this.state.w112 & ~this.state.w173;
    this.state.w173 = this.state.w185 ^ this.state.w173;
    this.state.w76 = this.state.w173 ^ this.state.w76;
    this.state.w173 = this.state.w32 | this.state.w76;
    this.state.w185 = this.state.w159 | this.state.w173;
    this.state.w173 = this.state.w159 | this.state.w173;
    // After these steps w173 equals (w159 | w32) & ~w76. Nearby, w60 is w76 ^ w32, w172 is w32 &
    // ~w76, w97 starts as w32 & ~w172 (that is, w32 & w76), and w177 is w76 & ~w32.
    this.state.w173 = this.state.w76 ^ this.state.w173;
    this.state.w60 = this.state.w76 ^ this.state.w32;
    this.state.w94 = this.state.w159 | this.state.w60;
    this.state.w127 = this.state.w60 & ~this.state.w159;
    this.state.w72 = this.state.w60 ^ this.state.w159;
    this.state.w172 = this.state.w32 & ~this.state.w76;
    this.state.w97 = this.state.w32 & ~this.state.w172;
    this.state.w97 = this.state.w159 | this.state.w97;
    this.state.w97 = this.state.w172 ^ this.state.w97;
    this.state.w183 = this.state.w172 ^ this.state.w183;
    this.state.w127 = this.state.w172 ^ this.state.w127;
    this.state.w6 = this.state.w76 & this.state.w32;
    this.state.w6 = this.state.w6 ^ this.state.w159;
    this.state.w177 = this.state.w76 & ~this.state.w32;
    this.state.w56 = this.state.w32 | this.state.w177;
    this.state.w94 = this.state.w56 ^ this.state.w94;
    this.state.w56 = this.state.w56 & ~this.state.w159;
    this.state.w56 = this.state.w76 ^ this.state.w56;
    this.state.w158 = this.state.w159 | this.state.w177;
    this.state.w158 = this.state.w60 ^ this.state.w158;
    this.state.w60 = this.state.w177 & ~this.state.w159;
    this.state.w58 = this.state.w177 ^ this.state.w58;
    this.state.w171 = this.state.w117 & ~this.state.w171;
    this.state.w171 = this.state.w154 ^ this.state.w171;
    this.state.w171 = this.state.w129 & ~this.state.w171;
    this.state.w171 = this.state.w174 ^ this.state.w171;
    this.state.w119 = this.state.w171 ^ this.state.w119;
    // w171 and w119 chain w154, w129 and w174 into w24. This is the change to the value that was
    // first read, unchanged, at the start of the method.
    this.state.w24 = this.state.w119 ^ this.state.w24;
    // These are products of the new w24 with the w32/w76/w159 terms, each gated by w86 from the
    // w55 block and then mixed. For example, the two-step w131 below is w172 ^ (w172 & ~w24),
    // which reduces to w172 & w24.
    this.state.w173 = this.state.w173 & ~this.state.w24;
    this.state.w173 = this.state.w72 ^ this.state.w173;
    this.state.w119 = this.state.w131 & this.state.w24;
    this.state.w119 = this.state.w83 ^ this.state.w119;
    this.state.w119 = this.state.w86 & ~this.state.w119;
    this.state.w56 = this.state.w24 | this.state.w56;
    this.state.w81 = this.state.w24 & ~this.state.w81;
    this.state.w81 = this.state.w94 ^ this.state.w81;
    this.state.w131 = this.state.w131 & this.state.w24;
    this.state.w131 = this.state.w185 ^ this.state.w131;
    this.state.w119 = this.state.w131 ^ this.state.w119;
    this.state.w131 = this.state.w172 & ~this.state.w24;
    this.state.w131 = this.state.w172 ^ this.state.w131;
    this.state.w131 = this.state.w86 & ~this.state.w131;
    this.state.w131 = this.state.w81 ^ this.state.w131;
    this.state.w158 = this.state.w24 & ~this.state.w158;
    this.state.w158 = this.state.w72 ^ this.state.w158;
    this.state.w83 = this.state.w24 & ~this.state.w83;
    this.state.w83 = this.state.w127 ^ this.state.w83;
    this.state.w83 = this.state.w86 & ~this.state.w83;
    this.state.w83 = this.state.w56 ^ this.state.w83;
    this.state.w172 = this.state.w24 & ~this.state.w172;
    this.state.w172 = this.state.w76 ^ this.state.w172;
    this.state.w172 = this.state.w86 & ~this.state.w172;
    this.state.w172 = this.state.w173 ^ this.state.w172;
    this.state.w97 = this.state.w24 ^ this.state.w97;
    this.state.w173 = this.state.w24 & ~this.state.w6;
    this.state.w173 = this.state.w76 ^ this.state.w173;
    this.state.w173 = this.state.w173 & this.state.w86;
    this.state.w173 = this.state.w97 ^ this.state.w173;
    this.state.w6 = this.state.w24 | this.state.w6;
    this.state.w6 = this.state.w72 ^ this.state.w6;
    this.state.w6 = this.state.w86 & ~this.state.w6;
    this.state.w72 = this.state.w32 | this.state.w24;
    this.state.w58 = this.state.w58 & this.state.w24;
    this.state.w58 = this.state.w183 ^ this.state.w58;
    this.state.w58 = this.state.w86 & ~this.state.w58;
    this.state.w58 = this.state.w158 ^ this.state.w58;
    this.state.w158 = this.state.w24 & ~this.state.w32;
    this.state.w60 = this.state.w60 & this.state.w24;
    this.state.w60 = this.state.w32 ^ this.state.w60;
    this.state.w6 = this.state.w60 ^ this.state.w6;
    this.state.w60 = this.state.w24 & ~this.state.w32;
    this.state.w175 = this.state.w117 & this.state.w175;
    this.state.w175 = this.state.w136 ^ this.state.w175;
    this.state.w93 = this.state.w175 ^ this.state.w93;
    this.state.w93 = this.state.w93 & ~this.state.w161;
    this.state.w64 = this.state.w117 & ~this.state.w64;
    this.state.w64 = this.state.w167 ^ this.state.w64;
    this.state.w168 = this.state.w64 ^ this.state.w168;
    this.state.w93 = this.state.w168 ^ this.state.w93;
    // w93 gathers the w175, w136, w64 and w168 terms through w117, w161 and w129, and ends XORed
    // with w44 as set in the w44 block.
    this.state.w93 = this.state.w93 ^ this.state.w44;
    // w122 is rewritten only here, after its entry value was read throughout the w44 block and at
    // w140. The chain through w114, w71 and w95 updates w115.
    this.state.w122 = this.state.w44 & ~this.state.w122;
    this.state.w122 = this.state.w102 ^ this.state.w122;
    this.state.w114 = this.state.w122 ^ this.state.w114;
    this.state.w71 = this.state.w114 ^ this.state.w71;
    this.state.w95 = this.state.w71 ^ this.state.w95;
    this.state.w115 = this.state.w95 ^ this.state.w115;
    // The new w115 is paired with w9 and w134, with w63 and w89 as gates and w112 removed or
    // forced on. The sums update w30 here, and w12 and w26 further down.
    this.state.w95 = this.state.w9 & ~this.state.w115;
    this.state.w71 = this.state.w134 & this.state.w95;
    this.state.w114 = this.state.w115 & this.state.w9;
    this.state.w102 = this.state.w134 & this.state.w114;
    this.state.w102 = this.state.w95 ^ this.state.w102;
    this.state.w102 = this.state.w63 | this.state.w102;
    this.state.w95 = this.state.w9 | this.state.w115;
    this.state.w95 = this.state.w134 & ~this.state.w95;
    this.state.w95 = this.state.w95 & this.state.w63;
    this.state.w95 = this.state.w100 ^ this.state.w95;
    this.state.w100 = this.state.w115 & ~this.state.w9;
    this.state.w44 = this.state.w134 & this.state.w100;
    this.state.w44 = this.state.w100 ^ this.state.w44;
    this.state.w44 = this.state.w44 & this.state.w63;
    this.state.w71 = this.state.w100 ^ this.state.w71;
    this.state.w168 = this.state.w63 | this.state.w71;
    this.state.w71 = this.state.w71 & this.state.w63;
    this.state.w100 = this.state.w9 | this.state.w100;
    this.state.w64 = this.state.w134 & this.state.w100;
    this.state.w64 = this.state.w114 ^ this.state.w64;
    this.state.w71 = this.state.w64 ^ this.state.w71;
    this.state.w100 = this.state.w134 ^ this.state.w100;
    this.state.w100 = this.state.w63 & this.state.w100;
    this.state.w100 = this.state.w142 ^ this.state.w100;
    this.state.w100 = this.state.w89 & ~this.state.w100;
    this.state.w142 = this.state.w115 & ~this.state.w63;
    this.state.w142 = this.state.w148 ^ this.state.w142;
    this.state.w142 = this.state.w89 & ~this.state.w142;
    this.state.w142 = this.state.w71 ^ this.state.w142;
    this.state.w142 = this.state.w142 & ~this.state.w112;
    this.state.w71 = this.state.w115 ^ this.state.w9;
    // w144 is still w148 & w63 from the w9 step. It absorbs w115 ^ w9 before the w89 gate.
    this.state.w144 = this.state.w71 ^ this.state.w144;
    this.state.w144 = this.state.w89 & this.state.w144;
    this.state.w144 = this.state.w95 ^ this.state.w144;
    this.state.w95 = this.state.w134 & ~this.state.w71;
    this.state.w95 = this.state.w9 ^ this.state.w95;
    this.state.w148 = this.state.w63 | this.state.w95;
    this.state.w95 = this.state.w63 | this.state.w95;
    this.state.w64 = this.state.w134 & ~this.state.w71;
    this.state.w64 = this.state.w115 ^ this.state.w64;
    this.state.w95 = this.state.w64 ^ this.state.w95;
    this.state.w95 = this.state.w89 & ~this.state.w95;
    this.state.w95 = this.state.w168 ^ this.state.w95;
    this.state.w95 = this.state.w95 & ~this.state.w112;
    this.state.w168 = this.state.w134 & ~this.state.w71;
    this.state.w168 = this.state.w63 | this.state.w168;
    this.state.w114 = this.state.w134 & ~this.state.w115;
    this.state.w114 = this.state.w71 ^ this.state.w114;
    this.state.w114 = this.state.w114 ^ this.state.w63;
    this.state.w138 = this.state.w115 ^ this.state.w138;
    this.state.w102 = this.state.w138 ^ this.state.w102;
    this.state.w19 = this.state.w102 ^ this.state.w19;
    this.state.w95 = this.state.w19 ^ this.state.w95;
    this.state.w30 = this.state.w95 ^ this.state.w30;
    // w17, still (w14 & w187) ^ w22, keeps only its bits outside the new w30.
    this.state.w17 = this.state.w17 & ~this.state.w30;
    this.state.w95 = this.state.w89 & this.state.w138;
    this.state.w95 = this.state.w114 ^ this.state.w95;
    this.state.w142 = this.state.w95 ^ this.state.w142;
    // w40 changes here for the first time in the method, so the w145 chains at the start read its
    // entry value.
    this.state.w40 = this.state.w142 ^ this.state.w40;
    // These are products of the new w40 with w24 and w32. For example, w114 is w40 & ~w24 and w56
    // is w24 & ~w40, and the two-step w94 is w40 ^ (w40 & ~w32), which reduces to w40 & w32.
    this.state.w142 = this.state.w40 ^ this.state.w24;
    this.state.w95 = this.state.w32 | this.state.w40;
    this.state.w95 = this.state.w142 ^ this.state.w95;
    this.state.w114 = this.state.w40 & ~this.state.w24;
    this.state.w19 = this.state.w114 & ~this.state.w32;
    this.state.w102 = this.state.w114 & ~this.state.w32;
    this.state.w167 = this.state.w24 | this.state.w114;
    this.state.w175 = this.state.w167 & ~this.state.w32;
    this.state.w136 = this.state.w167 & ~this.state.w32;
    this.state.w136 = this.state.w24 ^ this.state.w136;
    this.state.w60 = this.state.w114 ^ this.state.w60;
    this.state.w183 = this.state.w114 & ~this.state.w32;
    this.state.w183 = this.state.w24 ^ this.state.w183;
    this.state.w97 = this.state.w40 | this.state.w24;
    this.state.w72 = this.state.w97 ^ this.state.w72;
    this.state.w97 = this.state.w40 & ~this.state.w32;
    this.state.w56 = this.state.w24 & ~this.state.w40;
    this.state.w102 = this.state.w56 ^ this.state.w102;
    this.state.w127 = this.state.w24 & ~this.state.w56;
    this.state.w175 = this.state.w127 ^ this.state.w175;
    this.state.w81 = this.state.w32 | this.state.w127;
    this.state.w81 = this.state.w56 ^ this.state.w81;
    this.state.w185 = this.state.w56 & ~this.state.w32;
    this.state.w185 = this.state.w167 ^ this.state.w185;
    this.state.w167 = this.state.w56 ^ this.state.w32;
    this.state.w94 = this.state.w40 & ~this.state.w32;
    this.state.w94 = this.state.w40 ^ this.state.w94;
    this.state.w171 = this.state.w40 & this.state.w24;
    this.state.w171 = this.state.w171 & ~this.state.w32;
    this.state.w171 = this.state.w127 ^ this.state.w171;
    this.state.w148 = this.state.w138 ^ this.state.w148;
    this.state.w148 = this.state.w89 & this.state.w148;
    this.state.w168 = this.state.w138 ^ this.state.w168;
    this.state.w148 = this.state.w168 ^ this.state.w148;
    this.state.w148 = this.state.w148 | this.state.w112;
    this.state.w148 = this.state.w144 ^ this.state.w148;
    // The w138, w168 and w148 terms, gated by w89 and forced on by w112, are combined with w144
    // and update w12.
    this.state.w12 = this.state.w148 ^ this.state.w12;
    this.state.w148 = this.state.w134 & this.state.w115;
    this.state.w148 = this.state.w71 ^ this.state.w148;
    this.state.w71 = this.state.w63 & this.state.w148;
    this.state.w71 = this.state.w138 ^ this.state.w71;
    this.state.w100 = this.state.w71 ^ this.state.w100;
    this.state.w148 = this.state.w63 & ~this.state.w148;
    this.state.w148 = this.state.w64 ^ this.state.w148;
    this.state.w148 = this.state.w89 & this.state.w148;
    this.state.w148 = this.state.w44 ^ this.state.w148;
    this.state.w148 = this.state.w112 | this.state.w148;
    this.state.w148 = this.state.w100 ^ this.state.w148;
    // w148 collects w71, w64, w44 and w100 under w63, w89 and w112 and updates w26. The final
    // block pairs this new w26 with the w4/w50 products.
    this.state.w26 = this.state.w148 ^ this.state.w26;
    this.state.w148 = this.state.w26 & this.state.w4;
    // This reduces to w4 & ~w26, and the next step keeps the w42 bits outside it, using w42 from
    // its second update.
    this.state.w148 = this.state.w4 ^ this.state.w148;
    this.state.w148 = this.state.w42 & ~this.state.w148;
    this.state.w100 = this.state.w26 & this.state.w180;
    this.state.w100 = this.state.w4 ^ this.state.w100;
    this.state.w44 = this.state.w42 & ~this.state.w100;
    this.state.w100 = this.state.w42 & ~this.state.w100;
    this.state.w64 = this.state.w4 ^ this.state.w26;
    this.state.w64 = this.state.w42 & ~this.state.w64;
    this.state.w71 = this.state.w26 & this.state.w139;
    this.state.w71 = this.state.w139 ^ this.state.w71;
    this.state.w138 = this.state.w42 & ~this.state.w26;
    this.state.w144 = this.state.w26 & this.state.w4;
    this.state.w144 = this.state.w186 ^ this.state.w144;
    this.state.w144 = this.state.w42 & ~this.state.w144;
    this.state.w168 = this.state.w26 & ~this.state.w180;
    this.state.w168 = this.state.w181 ^ this.state.w168;
    this.state.w138 = this.state.w168 ^ this.state.w138;
    this.state.w148 = this.state.w168 ^ this.state.w148;
    this.state.w148 = this.state.w148 & ~this.state.w124;
    this.state.w168 = this.state.w26 & ~this.state.w4;
    this.state.w168 = this.state.w181 ^ this.state.w168;
    this.state.w168 = this.state.w42 & this.state.w168;
    this.state.w127 = this.state.w26 & this.state.w181;
    this.state.w127 = this.state.w181 ^ this.state.w127;
    this.state.w174 = this.state.w26 & ~this.state.w181;
    this.state.w174 = this.state.w50 ^ this.state.w174;
    this.state.w64 = this.state.w174 ^ this.state.w64;
    this.state.w64 = this.state.w64 & ~this.state.w124;
    // w68 is still w4 | w50, so w26 & ~w68 keeps the w26 bits where both are clear. The w42 bits
    // are then removed and w124 forces bits on.
    this.state.w68 = this.state.w26 & ~this.state.w68;
    this.state.w68 = this.state.w68 & ~this.state.w42;
    this.state.w68 = this.state.w124 | this.state.w68;
    this.state.w68 = this.state.w138 ^ this.state.w68;
    this.state.w138 = this.state.w26 & this.state.w50;
    this.state.w138 = this.state.w186 ^ this.state.w138;
    this.state.w138 = this.state.w42 & ~this.state.w138;
    this.state.w174 = this.state.w26 & this.state.w4;
    this.state.w174 = this.state.w42 & ~this.state.w174;
    this.state.w174 = this.state.w71 ^ this.state.w174;
    this.state.w174 = this.state.w174 & ~this.state.w124;
    this.state.w177 = this.state.w26 & ~this.state.w181;
    this.state.w177 = this.state.w4 ^ this.state.w177;
    // Last steps: w177 (w4 ^ (w26 & ~w181)) joins w1, and w1 joins w74. w74 already held the
    // w42-masked w50 term forced on by w124, so it ends the call combining both.
    this.state.w1 = this.state.w177 ^ this.state.w1;
    this.state.w74 = this.state.w1 ^ this.state.w74;
  }
}
