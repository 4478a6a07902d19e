package steps

/**
 * Marks the first screen of a task of the check (selfie, signature, video). Going back from such a
 * screen steps back in the view model's task stack.
 */
interface Step
