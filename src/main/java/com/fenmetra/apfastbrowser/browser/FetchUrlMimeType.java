/*
 * Declares a package-private class that has no fields or methods.
 */
package com.fenmetra.apfastbrowser.browser;

class FetchUrlMimeType {

}
