/*
 * Offers two optional byte-array steps; both defaults do nothing, so an implementer overrides only
 * the step it needs.
 */
package unnamed;

/**
 * A step over a LaneState. BitSliceRound overrides transform, SpongePermutationRound and
 * StateMixer override permute; neither array is used.
 */
interface BlockTransform {
    default void transform(byte[] output, byte[] input) {
    }

    default void permute(byte[] input, byte[] output) {
    }
}
