/*
 * Gives suggest.SuggestionStore a name inside the app.effect package.
 */
package app.effect

typealias SuggestionStore = suggest.SuggestionStore
