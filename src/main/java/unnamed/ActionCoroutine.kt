/*
 * Runs the host's primary action for variant zero, otherwise its secondary action.
 */
package unnamed

suspend fun ActionCoroutine(owner: ActionHost, variant: Byte) {
    if (variant.toInt() == 0) {
        owner.performPrimaryAction()
    } else {
        owner.performSecondaryAction()
    }
}
