// The app hands its company and app names to the page through these two functions.
function setCompany(name) {
    document.querySelectorAll('.company').forEach(function (e) { e.textContent = name; });
}
function textModify(name) {
    document.querySelectorAll('.app').forEach(function (e) { e.textContent = name; });
}
